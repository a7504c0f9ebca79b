/*
 * Builds a block world in one byte array by running a fixed sequence of stages: height maps from
 * layered noise, optional terracing, column filling with dirt and stone, surface sand and gravel,
 * carved tunnels, ore blobs, liquid pockets and edge flooding, then hands the array to a World and
 * decorates it. Every stage calls advanceStage and reportProgress, which turn stepsDone and
 * stepsTotal into an overall percentage for the TextSink, and generate checks at the end that the
 * two counts agree. Noise samples, random draws, world accessors and string building go through
 * small static wrappers that link a CallSite once per CallLinker cell and then invoke it exactly.
 * The blocks, stack and random fields are shared by every stage, so the stages must run in the
 * order generate calls them.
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

/**
 * A procedural terrain generator.
 * To use: create a terrain generator and run generate().
 */
public final class TerrainGenerator {

   /**
    * Receives the progress output: write once at the start, name with each stage title, and index
    * with each computed percentage.
    */
   private TextSink listener;
   /**
    * Extent along x, the innermost stride of blocks, so neighbouring x cells are adjacent in the
    * array.
    */
   private int width;
   /**
    * Number of rows in each horizontal layer; rows sit width cells apart in blocks, and
    * floodFill's row mask only matches this extent when it is a power of two.
    */
   private int height;
   /**
    * Vertical extent; one vertical step moves width * height cells in blocks, so layer z starts at
    * z * width * height.
    */
   private int depth;
   /**
    * Created with no explicit seed and used by every noise generator and every random draw, so the
    * order of draws decides which values each stage receives.
    */
   private Random random;
   /**
    * One byte per cell, indexed (z * height + y) * width + x with z vertical; 0 is air and other
    * values are block ids, read with & 255 where they are compared as unsigned ints.
    */
   private byte[] blocks;
   /**
    * Height the columns of a layer are built around; generate sets it for each layer and again
    * after fillLiquids, and its final value becomes world.seaLevel.
    */
   private int surfaceLevel;
   /**
    * Two below surfaceLevel while a layer is built, the upper bound for the vertical draws in
    * fillLiquids, and reassigned before it becomes world.dirtLevel.
    */
   private int waterLevel;

   /* SETTINGS: */
   public boolean amplified;
   /**
    * When set, several layers are stacked 48 cells apart, columns may get an open underside from
    * the sea-bed value, and the edge flood is skipped.
    */
   public boolean compact;
   /**
    * When set, the noise and terracing passes are replaced by an all-zero height map, so every
    * column starts exactly at surfaceLevel.
    */
   public boolean flat;
   /**
    * Chooses one of four looks, 0 to 3: 1 uses lava and grass where the others use water and sand,
    * 2 raises the beach level and the flower count, and every value sets its own world colours.
    */
   public int preset;
   /**
    * Stages begun so far; advanceStage increments it and reportProgress uses it as the whole-stage
    * part of the percentage.
    */
   private int stepsDone;
   /**
    * Stage count generate plans for, 13 fixed stages plus 4 per layer, compared with stepsDone
    * before the world is returned.
    */
   private int stepsTotal;
   
   // 内存池,作为创建新地形大大小小东西的反复使用的对象
   private int[] stack = new int[1024 * 1024];
   // call sites built by the bootstrap methods, one slot each
   private static transient volatile Object[] bootstrapSites;

   /**
    * Stores the sink and creates a fresh Random; amplified and compact start false, while flat and
    * preset keep their defaults of false and 0 until the caller sets them.
    */
   public TerrainGenerator(TextSink listener) {
      this.listener = listener;
      this.random = new Random();
      this.amplified = false;
      this.compact = false;
   }

   /**
    * Builds and returns a World of width by height by depth cells; name becomes its folder name.
    * The public settings must be set before the call, since every stage reads them while it runs,
    * and a stage count that differs from the plan ends in an IllegalStateException.
    */
   public World generate(String name, int width, int height, int depth) {
      int layers = 1;
      if (compact) {
         // Example: compact with depth 256 gives (256 - 64) / 48 + 1 = 5 layers, each 48 lower;
         // depth 16 or less gives (depth - 64) / 48 = -1, so layers is 0 and the layer loop does
         // not run.
         layers = (depth - 64) / 48 + 1;
      }
      // Each layer makes four advanceStage calls, two from the noise or flat branch and two from
      // the final landscape and surface passes, and the rest of generate makes thirteen; one layer
      // plans 17 stages and five layers plan 33.
      this.stepsTotal = 13 + (layers << 2);
      // Sent once, before any stage is named or any progress is reported.
      this.listener.write(StringTable.decode(""));
      World world = new World();
      // These copy the levels before any layer has set them, so a new instance passes 0 here; both
      // World fields are assigned again from the final levels near the end.
      world.seaLevel = this.surfaceLevel;
      world.dirtLevel = this.waterLevel;
      // Every stage reads the size fields rather than the parameters, so they must be stored
      // before the block array is sized and before any pass starts.
      this.width = width;
      this.height = height;
      this.depth = depth;
      // A fresh all-air array on every call, with width * height * depth computed in int.
      this.blocks = new byte[width * height * depth];
      
      // Layers are built top down: layer 0 has the highest surface, and each later one sits 48
      // cells lower.
      for (int i = 0; i < layers; ++i) {
         // Example: depth 128 gives surfaceLevel 96 and waterLevel 94 for layer 0, then 48 and 46
         // for layer 1.
         this.surfaceLevel = depth - 32 - i * 48;
         this.waterLevel = this.surfaceLevel - 2;
         int[] heightmap;
         // The flat branch still advances two stages, so the stage count is the same whichever
         // branch runs.
         if (this.flat) {
            heightmap = new int[width * height];
            for (int y = 0; y < heightmap.length; ++y) {
               // A new int array already holds zeros; the loop only restates that every column
               // starts at offset 0 from surfaceLevel.
               heightmap[y] = 0;
            }
            this.advanceStage();
            this.advanceStage();
         } else {
            // noises
            this.listener.name(StringTable.decode(""));
            // Stage for the height map; its progress runs over the x columns below.
            this.advanceStage();
            // combines different noises to generate initial landscape.
            WarpedNoise n1 = new WarpedNoise(new OctaveNoise(this.random, 8), new OctaveNoise(this.random, 8));
            WarpedNoise n2 = new WarpedNoise(new OctaveNoise(this.random, 8), new OctaveNoise(this.random, 8));
            OctaveNoise n3 = new OctaveNoise(this.random, 6);
            OctaveNoise n4 = new OctaveNoise(this.random, 2);
            // Holds, per column, an offset from surfaceLevel, indexed x + y * width.
            heightmap = new int[this.width * this.height];
            for (int x = 0; x < this.width; ++x) {
                // Normalises x to -1 at the first column and 1 at the last before the linked unary
                // call, e.g. width 256 gives -1 at x 0 and about 0.004 at x 128; xd is only read
                // in the amplified branch.
                double xd = mapDouble0((x / (double)(this.width - 1) - 0.5) * 2.0);
               // Progress across the columns of this stage, 0 at the first and 100 at the last.
               this.reportProgress(x * 100.0f / (this.width - 1));
               for (int y = 0; y < this.height; ++y) {
                  // Same normalisation for y over the height rows; yd pairs with xd in the
                  // amplified falloff.
                  double yd = mapDouble1((y / (double)(this.height - 1) - 0.5) * 2.0);
                  // Samples at 1.3 times the cell position, so features come out about 0.77 of
                  // their unscaled size; the float products widen to the double parameters, and
                  // the first candidate is the sample / 6 - 4.
                  double value0 = warpedNoise2(n1, x * 1.3f, y * 1.3f) / 6.0 + -4.0; //某区域高低
                  // Second candidate: n2's sample / 5 + 6, written as + 10 - 4.
                  double value1 = warpedNoise3(n2, x * 1.3f, y * 1.3f) / 5.0 + 10.0 + -4.0;
                  // Where n3's sample is positive the second candidate is dropped, so the combine
                  // below receives value0 twice.
                  if (octaveNoise4(n3, x, y) / 8.0 > 0.0) {
                     value1= value0;
                  }
                  // The two candidates pass through the linked binary double call and the result
                  // is halved.
                  double value = combineDouble5(value0, value1) / 2.0;
                  // Amplified terrain builds a falloff that is mixed with n4 and with the xd, yd
                  // term, clamped to [0, 1], squared, and then used to lower value.
                  if (this.amplified) {
                      // xd * xd + yd * yd is 0 at the centre and 2 at the corners;
                      // 1.2000000476837158 is 1.2f widened to double.
                      double dist = mapDouble8(xd * xd + yd * yd) * 1.2000000476837158;
                      // n4 is sampled at 0.05 of the cell position, so it changes slowly across
                      // the map; its sample / 4 + 1 is the second operand.
                      dist = combineDouble7(dist, octaveNoise9(n4, x * 0.05f, y * 0.05f) / 4.0 + 1.0);
                      dist = combineDouble6(dist, combineDouble10(xd, yd));
                     // The clamp keeps 1 - dist between 0 and 1 in the blend below.
                     if (dist > 1.0) {
                        dist = 1.0;
                     }
                     if (dist < 0.0) {
                        dist = 0.0;
                     }
                      // Squaring keeps small values near 0, e.g. 0.5 becomes 0.25.
                      dist *= dist;
                     //非常陡峭的地貌（超级悬浮）
                     value = value * (1.0 - dist) - dist * 10.0 + 5.0;
                     if (value < 0.0) {
                        // Negative heights are pushed further down, e.g. -5 becomes -5 - 5 = -10
                        // and -1 becomes -1.2; 0.20000000298023224 is 0.2f widened to double.
                        value -= value * value * 0.20000000298023224;
                     }
                  } else if (value < 0.0) {
                     value *= 0.8;
                  }
                  // The cast truncates toward zero, so -7.9 is stored as -7 and 7.9 as 7.
                  heightmap[x + y * this.width] = (int)value;
               }
            }
            
            // 侵蚀
            this.listener.name(StringTable.decode(""));
            // Stage for terracing; like the noise stage it reports progress per column.
            this.advanceStage();
            // temp is the same array as heightmap, so the terracing writes straight into the map
            // the later passes read.
            int[] temp = heightmap;
            // n5 decides where terracing applies and n6 picks even or odd steps; both are sampled
            // at twice the cell position.
            WarpedNoise n5 = new WarpedNoise(new OctaveNoise(this.random, 8), 
                    new OctaveNoise(this.random, 8));
            WarpedNoise n6 = new WarpedNoise(new OctaveNoise(this.random, 8), 
                    new OctaveNoise(this.random, 8));
            for (int x = 0; x < this.width; ++x) {
               this.reportProgress(x * 100.0f / (this.width - 1));
               for (int y = 0; y < this.height; ++y) {
                  // x << 1 doubles the coordinate, e.g. column 10 is sampled at 20, so these
                  // features are half the size of one-to-one samples; the ints widen to the double
                  // parameters.
                  double erosion = warpedNoise11(n5, x<<1, y<<1) / 8.0;
                  int parity = (warpedNoise12(n6, x<<1, y<<1) > 0.0) ? 1 : 0;
                  // Only columns whose n5 sample / 8 exceeds 2 change; all others keep the height
                  // from the noise pass.
                  if (erosion > 2.0) {
                     int columnHeight = temp[x + y * this.width];
                     // Rounds the height to a number with the chosen parity: 7 with parity 0
                     // becomes 6, 8 with parity 1 becomes 7, 7 with parity 1 stays 7, and since
                     // integer division truncates toward zero, -3 with parity 0 becomes -2.
                     columnHeight = ((columnHeight - parity) / 2 << 1) + parity;
                     temp[x + y * this.width] = columnHeight;
                  }
               }
            }
         }
         
         // generating final landscape
         this.listener.name(StringTable.decode(""));
         // Stage that turns the height map into dirt and stone columns for this layer.
         this.advanceStage();
         // heightmap2 is the same array again, so the clamped tops written here are what the
         // surface pass reads.
         int[] heightmap2 = heightmap;
         // Local copies of the sizes, read on every iteration of the loops below.
         int width1 = this.width;
         int height1 = this.height;
         int depth2 = this.depth;
         // n7 gives the stone offset under the dirt top, and n8 the sea-bed value that only
         // matters in compact mode.
         OctaveNoise n7 = new OctaveNoise(this.random, 8);
         OctaveNoise n8 = new OctaveNoise(this.random, 8);
         for (int x = 0; x < width1; ++x) {
            // Same -1 to 1 normalisation of x as the noise pass, through its own cell; it is
            // combined with the y term into one weight per column.
            double wave = mapDouble13((x / (double)(width1 - 1) - 0.5) * 2.0);
            this.reportProgress(x * 100.0f / (width1 - 1));
            for (int y = 0; y < height1; ++y) {
               // The x term and the mapped, normalised y are joined by the linked binary call.
               double value = combineDouble14(wave, mapDouble15((y / (double)(height1 - 1) - 0.5) * 2.0));
               // Cubing keeps the sign and pulls values between -1 and 1 toward 0, e.g. 0.5
               // becomes 0.125.
               value = value * value * value;
               // Example: a sample of 60 gives (int) 2.5 = 2, minus 4 is -2, so stone stops two
               // below the dirt top; samples of 120 or more give a positive offset, and then the
               // column is stone all the way to stoneZ with no dirt cap.
               int terrainHeight = (int)(octaveNoise16(n7, x, y) / 24.0) - 4;

               // Starts as the stored offset and is reused for the stone top two steps later.
               int stoneZ = heightmap2[x + y * width1];
               // final height
               final int surfaceZ = stoneZ + this.surfaceLevel;
               stoneZ = surfaceZ + terrainHeight;
               // The stored top is the linked int call on the dirt and stone tops; the loop over z
               // below still uses the unclamped surfaceZ and stoneZ.
               heightmap2[x + y * width1] = selectInt17(surfaceZ, stoneZ);
               // Clamped to 1 through depth - 2, e.g. with depth 128 a top of 200 becomes 126 and
               // -5 becomes 1; this keeps topZ + 1 inside the array in the surface pass.
               if (heightmap2[x + y * width1] > depth2 - 2) {
                  heightmap2[x + y * width1] = depth2 - 2;
               }
               if (heightmap2[x + y * width1] <= 0) {
                  heightmap2[x + y * width1] = 1;
               }

               // n8 is sampled at 2.3 times the cell position and scaled by 1 / 24.
               double seaBedNoise = octaveNoise20(n8, x * 2.3, y * 2.3) / 24.0;
               // The sample goes through two nested linked unary calls, is multiplied by a third
               // linked call on the raw sample and by 20, and is then raised by surfaceLevel.
               int seaBedStart = (int)(mapDouble18(mapDouble19(seaBedNoise)) * mapDouble21(seaBedNoise) * 20.0) + this.surfaceLevel;
               // Blends toward depth by the cubed weight: weight 0 keeps the value, weight 1 gives
               // depth, and 0.5 gives the midpoint of the two.
               seaBedStart = (int)(seaBedStart * (1.0 - value) + value * this.depth);
               // Any value above surfaceLevel becomes depth, and in compact mode that turns every
               // cell of this column's layer into air.
               if (seaBedStart > this.surfaceLevel) {
                  seaBedStart = this.depth;
               }

               //final terrain overrides
               for (int z = 0; z < depth2; ++z) {
                  // Same index as the blocks field, with z vertical.
                  int index = (z * this.height + y) * this.width + x;
                  int block = 0;
                  // Dirt up to surfaceZ and then stone up to stoneZ over it, so dirt only shows
                  // where stoneZ is lower; e.g. surfaceZ 101 and stoneZ 97 give stone at 0 to 97
                  // and dirt at 98 to 101.
                  if (z <= surfaceZ) {
                     block = Block.DIRT.id;
                  }
                  if (z <= stoneZ) {
                     block = Block.STONE.id;
                  }
                  // In compact mode everything below seaBedStart is cleared, leaving an open
                  // underside to the layer.
                  if (this.compact && z < seaBedStart) {
                     block = 0;
                  }
                  
                  // Only empty cells are written, so a higher layer built earlier keeps its cells
                  // and lower layers only fill what it left as air.
                  if (this.blocks[index] == 0) {
                     this.blocks[index] = (byte)block;
                  }
               }
            }
         }
         
         // gravel, sand and grass
         this.listener.name(StringTable.decode(""));
         // Stage that replaces top blocks with sand, grass or gravel.
         this.advanceStage();
         // Reads the clamped tops written by the final landscape pass.
         int[] heightmap3 = heightmap;
         int width2 = this.width;
         int height2 = this.height;
         // n9 decides beaches and n10 gravel, each with its own thresholds below.
         OctaveNoise n9 = new OctaveNoise(this.random, 8);
         OctaveNoise n10 = new OctaveNoise(this.random, 8);
         // Sand or grass may appear on tops at or below one cell under surfaceLevel, raised by two
         // for preset 2; e.g. surfaceLevel 96 gives 95, or 97 with preset 2.
         int beachLevel = this.surfaceLevel - 1;
         if (this.preset == 2) {
            beachLevel += 2;
         }
         for (int x = 0; x < width2; ++x) {
            this.reportProgress(x * 100.0f / (width2 - 1));
            for (int y = 0; y < height2; ++y) {
               // Default beaches need n9 above 8; amplified lowers the threshold to -8, preset 2
               // to -32, and presets 1 and 3 set -8 after those, so the later checks win. Each
               // threshold takes a fresh sample of n9 at the same point through its own cell.
               boolean beach = octaveNoise22(n9, x, y) > 8.0;
               if (this.amplified) {
                  beach = (octaveNoise23(n9, x, y) > -8.0);
               }
               if (this.preset == 2) {
                  beach = (octaveNoise24(n9, x, y) > -32.0);
               }
               
               // gravel
               boolean gravel = octaveNoise25(n10, x, y) > 12.0;
               // Presets 1 and 3 both call octaveNoise26, so they share one call site.
               if (this.preset == 1) {
                  beach = (octaveNoise26(n9, x, y) > -8.0);
               }
               if (this.preset == 3) {
                  beach = (octaveNoise26(n9, x, y) > -8.0);
               }

               // topZ is at most depth - 2 after the clamp, so the cell above it is always inside
               // the array.
               int topZ = heightmap3[x + y * width2];
               int index = (topZ * this.height + y) * this.width + x;
               // & 255 reads the byte as an unsigned id so it compares with the int ids of Block.
               int above = this.blocks[((topZ+1) * this.height + y) * this.width + x] & 255;
               // Gravel replaces the top block only where the cell above is water or air and the
               // top lies below surfaceLevel.
               if ((above == Block.WATER.id || above == Block.STILL_WATER.id || above == 0) && 
                       topZ <= this.surfaceLevel - 1 && gravel) {
                  this.blocks[index] = (byte)Block.GRAVEL.id;
               }
               // Sand or grass is only considered under open air, so a water cover keeps any
               // gravel just placed.
               if (above == 0) {
                  int ground = -1;
                  // sand
                  if (topZ <= beachLevel && beach) {
                     ground = Block.SAND.id;
                     if (this.preset == 1) {
                        ground = Block.GRASS.id;
                     }
                  }
                  // ground block overrides
                  if (this.blocks[index] != 0 && ground > 0) {
                     this.blocks[index] = (byte)ground;
                  }
               }
            }
         }
      }
     
      // 正式建造
      this.listener.name(StringTable.decode(""));
      // Carving stage; the tunnels below remove stone from every layer at once.
      this.advanceStage();
      // holes in ground
   int caveCount = this.width * this.height * this.depth / 256 / 64 << 1;

      for (int i = 0; i < caveCount; ++i) {
         // Progress runs over the tunnels; each tunnel is carved completely before the next is
         // reported.
         this.reportProgress(i * 100.0f / (caveCount - 1));
         // Start point: x across width, y across depth (vertical) and z across height, matching
         // the blocks layout.
         float x = nextFloat27(this.random) * this.width;
         float y = nextFloat28(this.random) * this.depth;
         float z = nextFloat29(this.random) * this.height;
         // Tunnel length in steps is the sum of two draws times 200, truncated to int.
         int caveLength = (int)((nextFloat30(this.random) + nextFloat31(this.random)) * 200.0f);
         // 3.1415927f is π as a float, so both angles are draws times 2π; their rates of change
         // start at 0.
         float theta = nextFloat32(this.random) * 3.1415927f * 2.0f;
         float deltaTheta = 0.0f;
         float phi = nextFloat33(this.random) * 3.1415927f * 2.0f;
         float deltaPhi = 0.0f;
         // baseSize is the product of two draws and scales every sphere carved along this tunnel.
         float baseSize = nextFloat34(this.random) * nextFloat35(this.random);
         for (int step = 0; step < caveLength; ++step) {
            // Each step moves the point by terms from the two angles through linked float calls:
            // theta enters the x and z moves, phi enters all three.
            x += mapFloat36(theta) * mapFloat37(phi);
            z += mapFloat38(theta) * mapFloat39(phi);
            y += mapFloat40(phi);
            // The heading drifts smoothly: theta moves by a fifth of deltaTheta, which keeps 0.9
            // of itself each step and gains the difference of two draws.
            theta += deltaTheta * 0.2f;
            deltaTheta = deltaTheta * 0.9f + (nextFloat41(this.random) - nextFloat42(this.random));
            // phi becomes half of phi plus a quarter of deltaPhi, which pulls it toward half of
            // deltaPhi instead of letting it build up; deltaPhi keeps only 0.75 of itself per
            // step.
            phi = (phi + deltaPhi * 0.5f) * 0.5f;
            deltaPhi = deltaPhi * 0.75f + (nextFloat43(this.random) - nextFloat44(this.random));
            // A sphere is carved only when this draw is at least 0.25; other steps just move the
            // point.
            if (nextFloat45(this.random) >= 0.25f) {
               //需要填入大量地下空气，形成洞穴
               float xx = x + (nextFloat46(this.random) * 40.0f - 2.0f) * 0.2f;
               float yy = y + (nextFloat47(this.random) * 40.0f - 2.0f) * 0.2f;
               float zz = z + (nextFloat48(this.random) * 40.0f - 2.0f) * 0.2f;
               // Deeper spheres are larger: at yy 0 the factor is 4.5 and at yy equal to depth it
               // is 1, and size is 1.2 plus that factor times baseSize.
               float size = 1.2f + ((this.depth - yy) / this.depth * 3.5f + 1.0f) * baseSize;
               // Scaled by a linked float call on step * π / caveLength, an argument that runs
               // from 0 to just under π along the tunnel.
               size *= mapFloat49(step * 3.1415927f / caveLength);
               // Scans the box around the sphere; the int casts truncate toward zero, so the box
               // can fall one cell short on the negative side.
               for (int ox = (int)(xx - size); ox <= (int)(xx + size); ++ox) {
                  for (int oy = (int)(yy - size); oy <= (int)(yy + size); ++oy) {
                     for (int oz = (int)(zz - size); oz <= (int)(zz + size); ++oz) {
                        float xd = ox - xx;
                        float yd = oy - yy;
                        float zd = oz - zz;
                        // The doubled y term flattens the shape: its vertical reach is size / √2,
                        // e.g. about 2.8 for size 4; the bounds test leaves the outermost shell of
                        // cells on every face untouched.
                        if (xd * xd + yd * yd * 2.0f + zd * zd < size * size
                                && ox > 0 && oy > 0 && oz > 0 && ox < this.width - 1 
                                && oy < this.depth - 1 && oz < this.height - 1) {
                           // Vertical coordinate oy picks the layer and oz the row, as in the
                           // blocks layout.
                           int index = (oy * this.height + oz) * this.width + ox;
                           // Only stone is removed; dirt, gravel and surface blocks stay.
                           if (this.blocks[index] == Block.STONE.id) {
                              this.blocks[index] = 0;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Each call passes a block id, a frequency per 100, a size and the highest vertical start;
      // with depth 64 coal, gravel and dirt start at most at 51, iron at 38, gold at 25 and
      // redstone at 12. Blobs only replace stone, so later calls cannot overwrite earlier ones,
      // and the returned counts feed the summary below.
      int coalCount = this.scatterBlobs(Block.COAL_ORE.id, 1000, 10, (depth << 2) / 5);
      int gravelCount = this.scatterBlobs(Block.GRAVEL.id, 800, 15, (depth << 2) / 5);
      int dirtCount = this.scatterBlobs(Block.DIRT.id, 600, 15, (depth << 2) / 5);
      int ironCount = this.scatterBlobs(Block.IRON_ORE.id, 800, 8, depth * 3 / 5);
      int goldCount = this.scatterBlobs(Block.GOLD_ORE.id, 500, 6, (depth << 1) / 5);
      int redstoneCount = this.scatterBlobs(Block.REDSTONE_ORE.id, 800, 2, depth / 5);
      // 建造完成
      printLine50(System.out, toText51(appendInt52(appendText53(appendInt54(appendText55(appendInt56(
              appendText57(appendInt58(appendText59(appendInt60(appendText61(appendInt62(
              new StringBuilder(StringTable.decode("")), coalCount), StringTable.decode("")), ironCount),
              StringTable.decode("")), goldCount), StringTable.decode("")), redstoneCount),
              StringTable.decode("")), gravelCount), StringTable.decode("")), dirtCount)));
      this.listener.name(StringTable.decode(""));
      // Stage for lava pockets; fillLiquids runs before the levels below are reassigned, so it
      // uses the last layer's waterLevel.
      this.advanceStage();
      this.fillLiquids();
      // Default is two above the vertical extent; compact and presets 1 and 2 can change it.
      world.unusedLevel = depth + 2;
      if (this.compact) {
         // Compact drops both levels far below the world, waterLevel to -128 and surfaceLevel to
         // -127, and these low values reach the World.
         this.waterLevel = -128;
         this.surfaceLevel = this.waterLevel + 1;
         world.unusedLevel = -16;
      } else if (!this.amplified) {
         // Example: surfaceLevel 96 gives waterLevel 97 and surfaceLevel 81, so the edge flood
         // below runs in layer 80.
         this.waterLevel = this.surfaceLevel + 1;
         this.surfaceLevel = this.waterLevel - 16;
      } else {
         // Amplified keeps surfaceLevel and puts waterLevel nine lower, e.g. 96 and 87.
         this.waterLevel = this.surfaceLevel - 9;
      }
      
      // pockets
      this.listener.name(StringTable.decode(""));
      // Stage for enclosed water pockets, placed anywhere in the volume.
      this.advanceStage();
      this.fillPockets();
      // beaches
      if (!this.compact) {
         // Preset 1 floods with still lava, every other preset with still water.
         int liquid = Block.STILL_WATER.id;
         if (this.preset == 1) {
            liquid = Block.STILL_LAVA.id;
         }
         
         // Seeds along rows 0 and height - 1 for every x, then along columns width - 1 and 0 for
         // every row; a seed whose cell and neighbours are not air fills nothing.
         for (int i = 0; i < this.width; ++i) {
            this.floodFill(i, this.surfaceLevel - 1, 0, 0, liquid);
            this.floodFill(i, this.surfaceLevel - 1, this.height - 1, 0, liquid);
         }
         for (int i = 0; i < this.height; ++i) {
            this.floodFill(this.width - 1, this.surfaceLevel - 1, i, 0, liquid);
            this.floodFill(0, this.surfaceLevel - 1, i, 0, liquid);
         }
      }

      // 星球设定
      if (this.preset == 0) {
         world.skyColor = 10079487; // 0x99ccff
         world.fogColor = 16777215; // 0xffffff
         world.cloudColor = 16777215;
      }

      // special settings
      if (this.preset == 1) {
         world.cloudColor = 2164736; // 0x210800
         world.fogColor = 1049600; // 0x100400
         world.skyColor = 1049600;
         // Preset 1 is dim, with light 7 and lava as the fill block; in compact mode it puts
         // unusedLevel back to depth + 2 and sets surfaceLevel, later world.seaLevel, to -16.
         world.maxSkyLight = 7;
         world.skyLight = 7;
         world.fillBlockId = Block.LAVA.id;
         if (this.compact) {
            world.unusedLevel = depth + 2;
            this.surfaceLevel = -16;
         }
      }
      if (this.preset == 2) {
         world.skyColor = 13033215; // 0xc6deff
         world.fogColor = 13033215; // 0xc6deff
         world.cloudColor = 15658751; // 0xeeeeff
         // maxSkyLight ends as 16 after both writes, while skyLight stays 15.
         world.maxSkyLight = 15;
         world.skyLight = 15;
         world.maxSkyLight = 16;
         // Preset 2 lifts unusedLevel to 64 above the vertical extent.
         world.unusedLevel = depth + 64;
      }
      if (this.preset == 3) {
         world.skyColor = 7699847; // 0x757d87
         world.fogColor = 5069403; // 0x4d5a5b
         // Cloud colour copies the fog colour.
         world.cloudColor = world.fogColor;
         world.maxSkyLight = 12;
         world.skyLight = 12;
      }
      
      // The final levels go to the World: seaLevel takes surfaceLevel and dirtLevel takes
      // waterLevel.
      world.seaLevel = this.surfaceLevel;
      world.dirtLevel = this.waterLevel;
      this.listener.name(StringTable.decode(""));
      this.advanceStage();
      this.reportProgress(0.0f);
      // Hands the world and the block array to the linked call with the sizes in the order width,
      // depth, height, so the vertical extent fills the second size position; the last array
      // argument is null.
      loadWorld63( world, this.width, this.depth, this.height, this.blocks, null);
      this.listener.name(StringTable.decode(""));
      this.advanceStage();
      this.reportProgress(0.0f);
      // A further linked call on the world, run as its own stage after loading.
      voidWorld64( world);
      this.listener.name(StringTable.decode(""));
      this.advanceStage();
      // Preset 1 gets no grass pass, so its exposed dirt stays dirt.
      if (this.preset != 1) {
         this.growGrass( world);
      }
      // This and the next four stages set no title of their own, so progress advances under the
      // previous title.
      this.advanceStage();
      
      // plants
      int treeCount = 100;
      if (this.preset == 2) {
         treeCount = 1000;
      }
      this.advanceStage();
      // Flowers and mushrooms are placed one kind at a time, each as its own stage, through the
      // World rather than the array.
      this.scatterFeatures( world, Block.YELLOW_FLOWER, treeCount);
      this.advanceStage();
      this.scatterFeatures( world, Block.RED_FLOWER, treeCount);
      this.advanceStage();
      this.scatterFeatures( world, Block.BROWN_MUSHROOM, 50);
      this.advanceStage();
      this.scatterFeatures( world, Block.RED_MUSHROOM, 50);
      this.listener.name(StringTable.decode(""));
      this.advanceStage();
      
      // The same linked call on the world runs 10000 times; the int division gives whole percents,
      // e.g. i 5050 gives 50.
      for (int i = 0; i < 10000; ++i) {
         this.reportProgress(i * 100 / 10000);
         voidWorld65( world);
      }
      this.listener.name(StringTable.decode(""));
      this.advanceStage();
      
      // The spawner wraps the finished world and is called 1000 times; the float percentage i *
      // 100 / 999 reaches exactly 100 on the last call.
      MobSpawner spawner = new MobSpawner(world);
      
      // mobs
      for (int i = 0; i < 1000; ++i) {
         this.reportProgress(i * 100.0f / 999.0f);
         voidSpawner66( spawner);
      }
      // The seed comes from its own linked call, not from the random field.
      world.seed = seedValue67();
      world.folderName = name;
      // saveName is set from decoded text, independent of the name argument.
      world.saveName = StringTable.decode("");
      
      // The stages actually run must match the plan from the start; the message is built from
      // stepsTotal and then stepsDone.
      if (this.stepsDone != this.stepsTotal) {
         throw new IllegalStateException(toText68(appendInt69(appendText70(appendInt71(
                 new StringBuilder(StringTable.decode("")), this.stepsTotal),
                 StringTable.decode("")), this.stepsDone)));
      }
      // Returned only after every stage and the count check have passed.
      return world;
   }

   /**
    * Turns dirt into grass through the World accessors, not the blocks array, wherever the cell
    * above reports a data value of at least 4 and a material that isSolid74 says is not solid. The
    * loops cover every x, every vertical position and every row, and progress is reported once per
    * x.
    */
   private void growGrass(World world) {
      for (int x = 0; x < width; ++x) {
         this.reportProgress(x * 100.0f / (this.width - 1));
         for (int y = 0; y < this.depth; ++y) {
            for (int z = 0; z < this.height; ++z) {
               // Only dirt is considered; every other block is left alone.
               if (blockId72(world, x, y, z) == Block.DIRT.id) {
                  // Read from the cell directly above; a value below 4 leaves the dirt as it is.
                  int light = blockData73(world, x, y + 1, z);
                  if (light < 4) {
                     continue;
                  }
                  Material above = blockAt75(world, x, y + 1, z);
                  if (isSolid74(above)) {
                     continue;
                  }
                  // The write goes through the World, so cells above already turned to grass are
                  // visible to later reads.
                  booleanBlock76( world, x, y, z, Block.GRASS.id);
               }
            }
         }
      }
   }

   /**
    * Places feature blocks in clusters; the count scales with volume, e.g. 256 x 256 x 64 with
    * frequency 100 gives 419430400 / 1600000 = 262 clusters, and frequency 1000 gives 2621. The
    * product is taken in long, so the multiplication by frequency does not overflow int before the
    * division.
    */
   private void scatterFeatures(World world, PlantBlock feature, int frequency) {
      int count = (int)((long) this.width * this.height * this.depth * frequency / 1600000L);
      for (int i = 0; i < count; ++i) {
         // Progress is reported once per 100 clusters.
         if (i % 100 == 0) {
            this.reportProgress(i * 100.0f / (count - 1));
         }
         // Cluster centre: x across width, y across depth (vertical), z across height.
         int fx = randomInt77(random, this.width);
         int fy = randomInt78(random, this.depth);
         int fz = randomInt79(random, this.height);
         // Ten walks of ten steps all start from the same centre; the position carries over
         // between the steps of one walk and resets for each walk.
         for (int k = 0; k < 10; ++k) {
            int x = fx;
            int y = fy;
            int z = fz;
            for (int r = 0; r < 10; ++r) {
               // Each step adds the difference of two draws with the same bound, 4 along x and z
               // and 2 vertically, so vertical moves are smaller.
               x = x + randomInt80(random, 4) - randomInt81(random, 4);
               y = y + randomInt82(random, 2) - randomInt83(random, 2);
               z = z + randomInt84(random, 4) - randomInt85(random, 4);
               // y must be above 0, so the bottom layer never gets a feature; the cell must also
               // be inside the world, air, and accepted by the feature's own linked check.
               if (x >= 0 && z >= 0 && y > 0 && x < this.width 
                       && z < this.height && y < this.depth 
                       && blockId86(world, x, y, z) == 0 
                       && featureCheck87(feature,world, x, y, z)) {
                  // Placed through the World, so a later step sees it and will not place into the
                  // same cell again.
                  booleanBlock88( world, x, y, z, feature.id);
               }
            }
         }
      }
   }

   /**
    * Grows blobs of one block id inside stone along random walks and returns how many cells
    * changed; the height parameter is the highest vertical start allowed, not the row count, which
    * is held in height2.
    */
   private int scatterBlobs(int rawId, int frequency, int size, int height) {
      int count = 0;
      // Narrowed to byte once because blocks holds bytes.
      byte id = (byte)rawId;
      int width = this.width;
      int height2 = this.height;
      int depth = this.depth;
      
      // Example: 256 x 256 x 64 gives 256 per 100 of frequency, so coal's 1000 gives 2560
      // attempts; the divisions truncate, so very small worlds get none.
      int blobCount = width * height2 * depth / 256 / 64 * frequency / 100;
      for (int i = 0; i < blobCount; ++i) {
         this.reportProgress(i * 100.0f / (blobCount - 1));
         float rx = nextFloat89(this.random) * width;
         float ry = nextFloat90(this.random) * depth;
         float rz = nextFloat91(this.random) * height2;
         // Starts above the limit are skipped, yet they still count as attempts and have used
         // three draws.
         if (ry <= height) {
            // The step count is the sum of two draws times 75 * size / 100, e.g. times 7.5 for
            // size 10, truncated to int.
            int steps = (int)((nextFloat92(this.random) + nextFloat93(this.random)) * 75.0f * size / 100.0f);
            float direction = nextFloat94(this.random) * 3.1415927f * 2.0f;
            float velocity = 0.0f;
            float rotation = nextFloat95(this.random) * 3.1415927f * 2.0f;
            float drift = 0.0f;
            // The same steering as the tunnels in generate, except that drift keeps 0.9 of itself
            // per step where deltaPhi keeps 0.75.
            for (int s = 0; s < steps; ++s) {
               rx += mapFloat96(direction) * mapFloat97(rotation);
               rz += mapFloat98(direction) * mapFloat99(rotation);
               ry += mapFloat100(rotation);
               direction += velocity * 0.2f;
               velocity = velocity * 0.9f + (nextFloat101(this.random) - nextFloat102(this.random));
               rotation = (rotation + drift * 0.5f) * 0.5f;
               drift = drift * 0.9f + (nextFloat103(this.random) - nextFloat104(this.random));
               // Radius is the linked float call on s * π / steps, times size / 100, plus 1, so
               // every sphere has a radius of at least about 1 when that call is non-negative.
               float radius = mapFloat105(s * 3.1415927f / steps) * size / 100.0f + 1.0f;
               for (int x = (int)(rx - radius); x <= (int)(rx + radius); ++x) {
                  for (int y = (int)(ry - radius); y <= (int)(ry + radius); ++y) {
                     for (int z = (int)(rz - radius); z <= (int)(rz + radius); ++z) {
                        float dx = x - rx;
                        float dy = y - ry;
                        float dz = z - rz;
                        // Same flattened sphere and inner-box test as the tunnels, with the
                        // vertical term doubled.
                        if (dx * dx + dy * dy * 2.0f + dz * dz < radius * radius 
                                && x > 0 && y > 0 && z > 0 && x < this.width - 1 
                                && y < this.depth - 1 && z < this.height - 1) {
                           int index = (y * this.height + z) * this.width + x;
                           // Only stone changes, so cells from earlier blob calls and from the
                           // surface are never overwritten.
                           if (this.blocks[index] == Block.STONE.id) {
                              this.blocks[index] = id;
                              // Each cell is counted once, since a changed cell is no longer
                              // stone.
                              ++count;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return count;
   }

   /**
    * Drops small enclosed bodies of still water, or still lava for preset 1, into air at random
    * points.
    */
   private void fillPockets() {
      int fluid = Block.STILL_WATER.id;
      if (this.preset == 1) {
         fluid = Block.STILL_LAVA.id;
      }
      // Example: 256 x 256 x 64 gives 4194304 / 1000 = 4194 attempts.
      int count = this.width * this.height * this.depth / 1000;
      for (int i = 0; i < count; ++i) {
         // Progress is reported once per 100 attempts.
         if (i % 100 == 0) {
            this.reportProgress(i * 100.0f / (count - 1));
         }
         // Random position: x across width, vertical across depth, row across height.
         int rx = randomInt106(this.random, this.width);
         int ry = randomInt107(this.random, this.depth);
         int rz = randomInt108(this.random, this.height);
         // Only air seeds a pocket; solid and already filled cells are skipped.
         if (this.blocks[(ry * this.height + rz) * this.width + rx] == 0) {
            long size;
            // The first pass marks the connected air with the marker 255 and measures it,
            // returning -1 once it reaches an outer face. Regions of 1 to 639 cells are refilled
            // from the marker to the fluid; anything else, including a region left partly marked
            // by a -1 result, is turned back into air.
            if ((size = this.floodFill(rx, ry, rz, 0, 255)) > 0L && size < 640L) {
               this.floodFill(rx, ry, rz, 255, fluid);
            } else {
               this.floodFill(rx, ry, rz, 255, 0);
            }
         }
      }
      // Ends the stage at 100 percent.
      this.reportProgress(100.0f);
   }

   /**
    * Begins the next stage: increments the count, then reports 0 percent of the new stage so
    * progress jumps to the stage boundary.
    */
   private void advanceStage() {
      ++this.stepsDone;
      this.reportProgress(0.0f);
   }

   /**
    * Converts a percentage within the current stage into an overall percentage, e.g. stepsTotal
    * 17, stepsDone 5 and 50 percent give 4.5 * 100 / 17 = 26.47, sent as 26. Negative input fails
    * the >= test and throws, and so does NaN, since every comparison with NaN is false.
    */
   private void reportProgress(float percentage) {
      if (percentage >= 0.0f) {
         int progressPercent = (int)((this.stepsDone - 1 + percentage / 100.0f) * 100.0f / this.stepsTotal);
         this.listener.index(progressPercent);
         return;
      }
      throw new IllegalStateException(StringDecoderC.decode(""));
   }

   /**
    * Like fillPockets but always still lava, with half as many attempts (volume / 2000) and the
    * vertical position kept below waterLevel.
    */
   private void fillLiquids() {
      int count = this.width * this.height * this.depth / 2000;
      // The last layer's waterLevel, e.g. 94 with one layer at depth 128.
      int level = this.waterLevel;
      for (int i = 0; i < count; ++i) {
         // Progress is reported once per 100 attempts.
         if (i % 100 == 0) {
            this.reportProgress(i * 100.0f / (count - 1));
         }
         int rx = randomInt109(this.random, this.width);
         // The vertical position joins four draws below level through three linked int calls: two
         // pairs first, then the two pair results.
         int ry = selectInt110(selectInt111(randomInt112(this.random, level), 
                 randomInt113(this.random, level)),
                 selectInt114(randomInt115(this.random, level), 
                         randomInt116(this.random, level)));
         int rz = randomInt117(this.random, this.height);
         // As in fillPockets, only air seeds a pocket.
         if (this.blocks[(ry * this.height + rz) * this.width + rx] == 0) {
            long size;
            // Same probe-then-fill rule as fillPockets: regions of fewer than 640 cells that stay
            // off the outer faces become still lava, the rest revert to air.
            if ((size = this.floodFill(rx, ry, rz, 0, 255)) > 0L && size < 640L) {
               this.floodFill(rx, ry, rz, 255, Block.STILL_LAVA.id);
            } else {
               this.floodFill(rx, ry, rz, 255, 0);
            }
         }
      }
      // Ends this pass at 100 percent.
      this.reportProgress(100.0f);
   }

   /**
    * Flood fills a region of the map.
    */
   private long floodFill(int x, int y, int z, int fillId, int destId) {
      // Both ids are narrowed to bytes, so 255 is written and compared as the byte -1.
      byte id = (byte)destId;
      byte replace = (byte)fillId;
	   
      // Holds full stack arrays set aside when a push finds the active array full.
      ArrayList areas = new ArrayList();
      int sizeBits = 1;
      int heightBits = 1;
      
      // sizeBits becomes the smallest count, at least 1, with 1 << sizeBits not below width, e.g.
      // 8 for width 256; heightBits is found the same way for height.
      for (; 1 << sizeBits < this.width; ++sizeBits) {
      }
     
      for (; 1 << heightBits < this.height; ++heightBits) {
      }

      // The masks cut out the bit fields only when width and height are powers of two; then the
      // packed seed equals the blocks index, e.g. width and height 256 make ((y << 8) + z << 8) +
      // x equal (y * 256 + z) * 256 + x.
      int heightMask = this.height - 1;
      int widthMask = this.width - 1;
      int stackCount = 1;
      // Packs the seed with x in the low bits, the row above it and the layer on top; + binds
      // tighter than <<, so this is ((y << heightBits) + z) << sizeBits, then + x.
      this.stack[0] = ((y << heightBits) + z << sizeBits) + x;
      // Runs of cells written, summed as a long.
      long total = 0L;
      // Cells per horizontal layer, the offset to the layer below.
      int areaSize = this.width * this.height;
      
      // Runs until no seeds remain in the active array or in areas.
      while (stackCount > 0) {
         --stackCount;
         // Pops the newest seed, so the fill proceeds depth first.
         int index = this.stack[stackCount];
         // When the active array has been drained and saved arrays exist, the newest saved one
         // becomes active with all of its entries counted as pending.
         if (stackCount == 0 && listSize118(areas) > 0) {
        	 this.stack = (int[]) listGet119(areas, listSize120(areas) - 1);
            stackCount = this.stack.length;
         }
         
         // Row and layer of the popped seed, taken before the leftward scan moves index.
         int ny = index >> sizeBits & heightMask;
         int nz = index >> sizeBits + heightBits;
         int minX;
         // Both ends of the run start at the seed's x.
         int maxX = minX = index & widthMask;
         
         // Walks left while the previous cell holds fillId; minX and index move together, so index
         // ends on the first cell of the run.
         while (minX > 0 && this.blocks[index - 1] == replace) {
            --minX;
            --index;
         }
         
         // Walks right starting at the seed column itself; maxX ends one past the last matching
         // cell, so the run is minX up to but not including maxX.
         while (maxX < this.width && this.blocks[index + maxX - minX] == replace) {
            ++maxX;
         }

         // Row and layer recomputed from the moved index for the check below.
         int scanY = index >> sizeBits & heightMask;
         int scanZ = index >> sizeBits + heightBits;
         // Probe mode gives up as soon as a run touches an outer face, so regions open to the
         // outside are never measured; the caller reverts the partial marks.
         if (destId == 255 && (minX == 0 || maxX == this.width - 1 
                 || nz == 0 || nz == this.depth - 1 
                 || ny == 0 || ny == this.height - 1)) {
            return -1L;
         }
         
         // If the leftward scan crossed into another row, the recomputed row or layer differs and
         // a decoded message is printed; the fill then carries on.
         if (scanY != ny || scanZ != nz) {
            printLine121(System.out, StringTable.decode(""));
         }
         
         // Flags for the previous cell of the run: a seed is pushed only where a stretch of fillId
         // begins in the row behind, the row in front or the layer below, so each stretch gets one
         // seed instead of one per cell.
         boolean back = false;
         boolean front = false;
         boolean below = false;
         // Adds the run length maxX - minX to the count of cells written.
         total += (long)(maxX - minX);
         
         // Writes the run one cell at a time while checking its three neighbours.
         for (int fillX = minX; fillX < maxX; ++fillX) {
            this.blocks[index] = id;
            
            // The row behind exists only when the current row is not the first.
            if (ny > 0) {
               boolean isBack = this.blocks[index - this.width] == replace;
               if (isBack && !back) {
                  // A full array is parked in areas and a fresh 1024 * 1024 array takes its place;
                  // the field keeps the newest array, so later calls start from it.
                  if (stackCount == this.stack.length) {
                     appendList122(areas, this.stack);
                     this.stack = new int[1024 * 1024];
                     stackCount = 0;
                  }
                  //插入点
                  this.stack[stackCount++] = index - this.width;
               }
               // Remembers whether this cell's neighbour matched, so the next cell only pushes
               // when a new stretch begins.
               back = isBack;
            }
            
            // The row in front exists only when the current row is not the last.
            if (ny < this.height - 1) {
               boolean isFront = this.blocks[index + this.width] == replace;
               if (isFront && !front) {
                  if (stackCount == this.stack.length) {
                     appendList123(areas, this.stack);
                     this.stack = new int[1024 * 1024];
                     stackCount = 0;
                  }
                  this.stack[stackCount++] = index + this.width;
               }
               front = isFront;
            }
            
            // The layer below exists only above layer 0; there is no check for the layer above,
            // which is why fills never rise.
            if (nz > 0) {
               byte target = this.blocks[index - areaSize];
               // Lava written over water turns the water directly below into stone; target still
               // holds the old id, so the seed test that follows uses the value from before that
               // change.
               if ((id == Block.LAVA.id || id == Block.STILL_LAVA.id) && 
                       (target == Block.WATER.id || target == Block.STILL_WATER.id)) {
                  this.blocks[index - areaSize] = (byte)Block.STONE.id;
               }
               // The layer below is tested against fillId too, which lets a fill settle into every
               // basin under its starting layer.
               boolean isBelow = target == replace;
               if (isBelow && !below) {
                  if (stackCount == this.stack.length) {
                     appendList124(areas, this.stack);
                     this.stack = new int[1024 * 1024];
                     stackCount = 0;
                  }
                  this.stack[stackCount++] = index - areaSize;
               }
               below = isBelow;
            }
            
            // Advances to the next cell of the run; the neighbour offsets above rely on index
            // staying in step with fillX.
            ++index;
         }
      }
      // Cells written, unless a probe already returned -1.
      return total;
   }

    /**
     * Bootstrap shape (Object, String, MethodType) returning Object; caller and name are not used.
     * It stores in slot 2 a ConstantCallSite for a virtual method whose class and method names
     * come from BootstrapStrings; the search uses type without its first parameter, the receiver,
     * and asType adapts the found handle back to the full type. Later calls return the stored
     * site.
     */
    private static Object linkVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        // Whichever link method runs first creates the array; its 32 slots match the 32 link
        // methods, which use slots 0 to 31.
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        // A slot is filled once and reused, so the site and its target stay fixed for the rest of
        // the run.
        if (bootstrapSites[2] == null) {
            bootstrapSites[2] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[2];
    }

    /**
     * Slot 10; a static method is found with type as given, since a static target has no receiver
     * to drop, and asType to the same type leaves the handle as found.
     */
    private static Object linkStatic10(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[10] == null) {
            bootstrapSites[10] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(BootstrapStrings.decode("")), BootstrapStrings.decode(""), type)
                    .asType(type));
        }
        return bootstrapSites[10];
    }

    /**
     * Slot 18; the same virtual lookup as linkVirtual2, but with names from StringTable.
     */
    private static Object linkVirtual18(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[18] == null) {
            bootstrapSites[18] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringTable.decode("")),
                            StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[18];
    }

    /**
     * Slot 16, virtual lookup with TargetStrings names; the found handle takes the named class as
     * receiver, and asType casts the declared first parameter to it on every call.
     */
    private static Object linkVirtual16(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[16] == null) {
            bootstrapSites[16] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetStrings.decode("")), TargetStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[16];
    }

    /**
     * Slot 8, virtual lookup with BootstrapStrings names.
     */
    private static Object linkVirtual8(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[8] == null) {
            bootstrapSites[8] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")), BootstrapStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[8];
    }

    /**
     * Slot 14, static lookup with BootstrapStrings names.
     */
    private static Object linkStatic14(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[14] == null) {
            bootstrapSites[14] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""), type).asType(type));
        }
        return bootstrapSites[14];
    }

    /**
     * Slot 28, static lookup with TargetStrings names.
     */
    private static Object linkStatic28(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[28] == null) {
            bootstrapSites[28] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(TargetStrings.decode("")),
                            TargetStrings.decode(""), type).asType(type));
        }
        return bootstrapSites[28];
    }

    /**
     * Slot 17, static lookup with TargetStrings names; Class.forName also initialises the named
     * class if that has not happened yet.
     */
    private static Object linkStatic17(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[17] == null) {
            bootstrapSites[17] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(TargetStrings.decode("")),
                            TargetStrings.decode(""), type).asType(type));
        }
        return bootstrapSites[17];
    }

    /**
     * Slot 22, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual22(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[22] == null) {
            bootstrapSites[22] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[22];
    }

    /**
     * Slot 20, virtual lookup with BootstrapStrings names.
     */
    private static Object linkVirtual20(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[20] == null) {
            bootstrapSites[20] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")), BootstrapStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[20];
    }

    /**
     * Slot 31, the last slot of the array, virtual lookup with TargetStrings names.
     */
    private static Object linkVirtual31(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[31] == null) {
            bootstrapSites[31] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetStrings.decode("")), TargetStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[31];
    }

    /**
     * Slot 29, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual29(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[29] == null) {
            bootstrapSites[29] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[29];
    }

    /**
     * Slot 1, virtual lookup with BootstrapStrings names; a missing class or method leaves this
     * method as one of the declared checked exceptions, which CallLinker.site wraps in a
     * BootstrapMethodError.
     */
    private static Object linkVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[1] == null) {
            bootstrapSites[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""), type.dropParameterTypes(0, 1))
                    .asType(type));
        }
        return bootstrapSites[1];
    }

    /**
     * Slot 3, virtual lookup with TargetStrings names.
     */
    private static Object linkVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[3] == null) {
            bootstrapSites[3] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetStrings.decode("")), TargetStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[3];
    }

    /**
     * Slot 25, virtual lookup with StringTable names.
     */
    private static Object linkVirtual25(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[25] == null) {
            bootstrapSites[25] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[25];
    }

    /**
     * Slot 0, the first slot, virtual lookup with BootstrapStrings names.
     */
    private static Object linkVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[0] == null) {
            bootstrapSites[0] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[0];
    }

    /**
     * Slot 11, static lookup with StringTable names.
     */
    private static Object linkStatic11(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[11] == null) {
            bootstrapSites[11] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringTable.decode("")),
                            StringTable.decode(""), type).asType(type));
        }
        return bootstrapSites[11];
    }

    /**
     * Slot 15, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual15(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[15] == null) {
            bootstrapSites[15] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[15];
    }

    /**
     * Slot 19, virtual lookup with StringDecoderC names; MethodHandles.lookup() here carries
     * TerrainGenerator's own access rights into the search.
     */
    private static Object linkVirtual19(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[19] == null) {
            bootstrapSites[19] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[19];
    }

    /**
     * Slot 4, virtual lookup with StringTable names.
     */
    private static Object linkVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[4] == null) {
            bootstrapSites[4] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringTable.decode("")),
                            StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[4];
    }

    /**
     * Slot 30, static lookup with StringDecoderC names.
     */
    private static Object linkStatic30(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[30] == null) {
            bootstrapSites[30] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type)
                    .asType(type));
        }
        return bootstrapSites[30];
    }

    /**
     * Slot 26, virtual lookup with TargetStrings names.
     */
    private static Object linkVirtual26(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[26] == null) {
            bootstrapSites[26] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetStrings.decode("")),
                            TargetStrings.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[26];
    }

    /**
     * Slot 23, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual23(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[23] == null) {
            bootstrapSites[23] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[23];
    }

    /**
     * Slot 27, static lookup with BootstrapStrings names.
     */
    private static Object linkStatic27(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[27] == null) {
            bootstrapSites[27] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""),
                            type).asType(type));
        }
        return bootstrapSites[27];
    }

    /**
     * Slot 7, virtual lookup with BootstrapStrings names.
     */
    private static Object linkVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[7] == null) {
            bootstrapSites[7] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")), BootstrapStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[7];
    }

    /**
     * Slot 21, virtual lookup with BootstrapStrings names.
     */
    private static Object linkVirtual21(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[21] == null) {
            bootstrapSites[21] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(BootstrapStrings.decode("")), BootstrapStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[21];
    }

    /**
     * Slot 24, virtual lookup with TargetStrings names.
     */
    private static Object linkVirtual24(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[24] == null) {
            bootstrapSites[24] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(TargetStrings.decode("")), TargetStrings.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[24];
    }

    /**
     * Slot 12, static lookup with BootstrapStrings names.
     */
    private static Object linkStatic12(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[12] == null) {
            bootstrapSites[12] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(BootstrapStrings.decode("")),
                            BootstrapStrings.decode(""), type).asType(type));
        }
        return bootstrapSites[12];
    }

    /**
     * Slot 13, static lookup with StringDecoderC names.
     */
    private static Object linkStatic13(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[13] == null) {
            bootstrapSites[13] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""), type).asType(type));
        }
        return bootstrapSites[13];
    }

    /**
     * Slot 9, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[9] == null) {
            bootstrapSites[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[9];
    }

    /**
     * Slot 5, static lookup with StringTable names.
     */
    private static Object linkStatic5(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[5] == null) {
            bootstrapSites[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringTable.decode("")),
                            StringTable.decode(""), type).asType(type));
        }
        return bootstrapSites[5];
    }

    /**
     * Slot 6, virtual lookup with StringDecoderC names.
     */
    private static Object linkVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException {
        if (bootstrapSites == null) {
            bootstrapSites = new Object[32];
        }
        if (bootstrapSites[6] == null) {
            bootstrapSites[6] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1)).asType(type));
        }
        return bootstrapSites[6];
    }

    /**
     * Returns the linked unary double call applied to the normalised x of the noise pass. Cell 0
     * of CallLinker.cells caches either its CallSite or the LinkageError met while linking it, so
     * linking runs at most once per cell and a failure repeats on every later call.
     */
    private static double mapDouble0(double value) {
        // A null cell means nothing is stored yet; two threads may both link, but keep stores only
        // the first result and both go on with it.
        CallLinker site = CallLinker.cells.get(0);
        if (site == null) {
            try {
                // The bootstrap receives a fresh Lookup, an empty name and the (double)double
                // type, and site checks that the CallSite it returns has exactly that type.
                site = CallLinker.keep(
                        0,
                        CallLinker.site(
                                doubleUnaryHandle0(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                // A LinkageError becomes the cell's stored error, so get rethrows that same error
                // from now on.
                site = CallLinker.keep(0, null, error);
            }
        }
        try {
            // invokeExact requires the static types to match the site type exactly, hence the
            // double cast on the result and the double argument.
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            // pass rethrows any Throwable, checked or not, without wrapping; the throw in front
            // only satisfies Java's rule that this path must end in a return or a throw.
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Bootstrap handle shared by mapDouble0, mapDouble1, mapDouble13, mapDouble15 and mapDouble19,
     * cached in cell 1. The lookup asks TerrainGenerator for a static method with the shape built
     * by bootstrapType.
     */
    private static MethodHandle doubleUnaryHandle0() {
        CallLinker site = CallLinker.cells.get(1);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        1,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                // A reflective failure such as a missing method is turned by failure into the
                // matching LinkageError and cached like any other link error.
                site = CallLinker.keep(1, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                // LinkageErrors raised by the lookup itself are cached unchanged.
                site = CallLinker.keep(1, null, error);
            }
        }
        // Rethrows a cached error or returns the stored handle.
        return (MethodHandle) site.get();
    }

    /**
     * (Object, String, MethodType) returning Object, the shape every linkVirtual and linkStatic
     * method here has; a new MethodType is built on each call.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameterTypes = new Class<?>[3];
        parameterTypes[0] = Object.class;
        parameterTypes[1] = String.class;
        parameterTypes[2] = MethodType.class;
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * (double)double, the site type of the one-argument double wrappers.
     */
    private static MethodType doubleUnaryType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = double.class;
        return MethodType.methodType(double.class, parameterTypes);
    }

    /**
     * Cell 2, same bootstrap handle and type as mapDouble0 but a separate site, applied to the
     * normalised y of the noise pass.
     */
    private static double mapDouble1(double value) {
        CallLinker site = CallLinker.cells.get(2);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        2,
                        CallLinker.site(
                                doubleUnaryHandle0(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(2, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 3 links a (WarpedNoise, double, double)double site and passes n1 with the scaled
     * coordinates; the result becomes the first height candidate.
     */
    private static double warpedNoise2(WarpedNoise charAt, double x, double y) {
        CallLinker site = CallLinker.cells.get(3);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        3,
                        CallLinker.site(
                                warpedNoiseHandle1(),
                                MethodHandles.lookup(),
                                "",
                                warpedNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(3, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(charAt, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 4, the bootstrap handle for all four warped-noise wrappers.
     */
    private static MethodHandle warpedNoiseHandle1() {
        CallLinker site = CallLinker.cells.get(4);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        4,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(4, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(4, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Receiver type first, then the two coordinates; the virtual link methods drop that first type
     * when searching.
     */
    private static MethodType warpedNoiseType() {
        Class<?>[] parameterTypes = new Class<?>[3];
        parameterTypes[0] = WarpedNoise.class;
        parameterTypes[1] = double.class;
        parameterTypes[2] = double.class;
        return MethodType.methodType(double.class, parameterTypes);
    }

    /**
     * Cell 5, the second warped sample, taken from n2 for the second height candidate.
     */
    private static double warpedNoise3(WarpedNoise set, double x, double y) {
        CallLinker site = CallLinker.cells.get(5);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        5,
                        CallLinker.site(
                                warpedNoiseHandle1(),
                                MethodHandles.lookup(),
                                "",
                                warpedNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(5, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(set, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 6; its sample of n3 decides whether value1 is replaced by value0.
     */
    private static double octaveNoise4(OctaveNoise set, double x, double y) {
        CallLinker site = CallLinker.cells.get(6);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        6,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(6, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(set, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 7, the bootstrap handle that every octave-noise wrapper links through.
     */
    private static MethodHandle octaveNoiseHandle2() {
        CallLinker site = CallLinker.cells.get(7);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        7,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(7, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(7, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (OctaveNoise, double, double)double; int coordinates from callers widen to double before the
     * exact call.
     */
    private static MethodType octaveNoiseType() {
        Class<?>[] parameterTypes = new Class<?>[3];
        parameterTypes[0] = OctaveNoise.class;
        parameterTypes[1] = double.class;
        parameterTypes[2] = double.class;
        return MethodType.methodType(double.class, parameterTypes);
    }

    /**
     * Cell 8 links the binary double call that joins the two height candidates.
     */
    private static double combineDouble5(double value, double multiplier) {
        CallLinker site = CallLinker.cells.get(8);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        8,
                        CallLinker.site(
                                doubleBinaryHandle3(),
                                MethodHandles.lookup(),
                                "",
                                doubleBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(8, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, multiplier);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 9, the bootstrap handle shared by combineDouble5, combineDouble6, combineDouble10 and
     * combineDouble14.
     */
    private static MethodHandle doubleBinaryHandle3() {
        CallLinker site = CallLinker.cells.get(9);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        9,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(9, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(9, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (double, double)double for every binary double wrapper.
     */
    private static MethodType doubleBinaryType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = double.class;
        parameterTypes[1] = double.class;
        return MethodType.methodType(double.class, parameterTypes);
    }

    /**
     * Cell 10 joins the falloff with the xd, yd term in the amplified branch.
     */
    private static double combineDouble6(double value, double addend) {
        CallLinker site = CallLinker.cells.get(10);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        10,
                        CallLinker.site(
                                doubleBinaryHandle3(),
                                MethodHandles.lookup(),
                                "",
                                doubleBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(10, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, addend);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 11 links through doubleBinaryHandle4 rather than doubleBinaryHandle3; it joins the
     * scaled falloff with n4's term.
     */
    private static double combineDouble7(double first, double second) {
        CallLinker site = CallLinker.cells.get(11);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        11,
                        CallLinker.site(
                                doubleBinaryHandle4(),
                                MethodHandles.lookup(),
                                "",
                                doubleBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(11, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(first, second);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 12, bootstrap handle used only by combineDouble7.
     */
    private static MethodHandle doubleBinaryHandle4() {
        CallLinker site = CallLinker.cells.get(12);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        12,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(12, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(12, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 13 applies the doubleUnaryHandle5 call to xd * xd + yd * yd before the 1.2 scale.
     */
    private static double mapDouble8(double value) {
        CallLinker site = CallLinker.cells.get(13);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        13,
                        CallLinker.site(
                                doubleUnaryHandle5(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(13, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 14, bootstrap handle shared by mapDouble8 and mapDouble18.
     */
    private static MethodHandle doubleUnaryHandle5() {
        CallLinker site = CallLinker.cells.get(14);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        14,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(14, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(14, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 15 samples n4 at 0.05 of the position for the amplified falloff.
     */
    private static double octaveNoise9(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(15);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        15,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(15, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 16 joins xd and yd themselves, the third input of the falloff.
     */
    private static double combineDouble10(double value, double addend) {
        CallLinker site = CallLinker.cells.get(16);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        16,
                        CallLinker.site(
                                doubleBinaryHandle3(),
                                MethodHandles.lookup(),
                                "",
                                doubleBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(16, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, addend);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 17 samples n5 at doubled coordinates; the result over 8 decides whether a column is
     * terraced.
     */
    private static double warpedNoise11(WarpedNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(17);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        17,
                        CallLinker.site(
                                warpedNoiseHandle1(),
                                MethodHandles.lookup(),
                                "",
                                warpedNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(17, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 18 samples n6; only the sign of its result is used, to pick the parity.
     */
    private static double warpedNoise12(WarpedNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(18);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        18,
                        CallLinker.site(
                                warpedNoiseHandle1(),
                                MethodHandles.lookup(),
                                "",
                                warpedNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(18, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 19 maps the normalised x of the final landscape pass.
     */
    private static double mapDouble13(double value) {
        CallLinker site = CallLinker.cells.get(19);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        19,
                        CallLinker.site(
                                doubleUnaryHandle0(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(19, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 20 joins the x and y terms of the final pass into the weight that is then cubed.
     */
    private static double combineDouble14(double value, double multiplier) {
        CallLinker site = CallLinker.cells.get(20);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        20,
                        CallLinker.site(
                                doubleBinaryHandle3(),
                                MethodHandles.lookup(),
                                "",
                                doubleBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(20, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, multiplier);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 21 maps the normalised y of the final pass.
     */
    private static double mapDouble15(double value) {
        CallLinker site = CallLinker.cells.get(21);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        21,
                        CallLinker.site(
                                doubleUnaryHandle0(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(21, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 22 samples n7 for the stone offset under the dirt top.
     */
    private static double octaveNoise16(OctaveNoise set, double x, double y) {
        CallLinker site = CallLinker.cells.get(22);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        22,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(22, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(set, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 23 links an (int, int)int call on the dirt and stone tops; its result is the column top
     * before clamping.
     */
    private static int selectInt17(int value, int otherwise) {
        CallLinker site = CallLinker.cells.get(23);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        23,
                        CallLinker.site(
                                intBinaryHandle6(),
                                MethodHandles.lookup(),
                                "",
                                intBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(23, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, otherwise);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 24, bootstrap handle used only by selectInt17; the int calls in fillLiquids use
     * intBinaryHandle28.
     */
    private static MethodHandle intBinaryHandle6() {
        CallLinker site = CallLinker.cells.get(24);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        24,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(24, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(24, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (int, int)int for selectInt17, selectInt110, selectInt111 and selectInt114.
     */
    private static MethodType intBinaryType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = int.class;
        parameterTypes[1] = int.class;
        return MethodType.methodType(int.class, parameterTypes);
    }

    /**
     * Cell 25, the outer of the two nested unary calls on the sea-bed sample, through
     * doubleUnaryHandle5.
     */
    private static double mapDouble18(double value) {
        CallLinker site = CallLinker.cells.get(25);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        25,
                        CallLinker.site(
                                doubleUnaryHandle5(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(25, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 26, the inner nested call on the sea-bed sample, through doubleUnaryHandle0.
     */
    private static double mapDouble19(double value) {
        CallLinker site = CallLinker.cells.get(26);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        26,
                        CallLinker.site(
                                doubleUnaryHandle0(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(26, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 27 samples n8 at 2.3 times the position for the sea-bed value.
     */
    private static double octaveNoise20(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(27);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        27,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(27, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 28 applies the doubleUnaryHandle7 call to the raw sea-bed sample, which then multiplies
     * the nested result.
     */
    private static double mapDouble21(double value) {
        CallLinker site = CallLinker.cells.get(28);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        28,
                        CallLinker.site(
                                doubleUnaryHandle7(),
                                MethodHandles.lookup(),
                                "",
                                doubleUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(28, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 29, bootstrap handle used only by mapDouble21.
     */
    private static MethodHandle doubleUnaryHandle7() {
        CallLinker site = CallLinker.cells.get(29);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        29,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(29, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(29, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 30, the default beach sample of n9, compared with 8.
     */
    private static double octaveNoise22(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(30);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        30,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(30, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 31, n9 again at the same point for amplified worlds, compared with -8.
     */
    private static double octaveNoise23(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(31);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        31,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(31, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 32, n9 for preset 2, compared with -32.
     */
    private static double octaveNoise24(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(32);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        32,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(32, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 33 samples n10 for gravel, compared with 12.
     */
    private static double octaveNoise25(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(33);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        33,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(33, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 34 serves both the preset 1 and the preset 3 checks through one call site.
     */
    private static double octaveNoise26(OctaveNoise value, double x, double y) {
        CallLinker site = CallLinker.cells.get(34);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        34,
                        CallLinker.site(
                                octaveNoiseHandle2(),
                                MethodHandles.lookup(),
                                "",
                                octaveNoiseType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(34, null, error);
            }
        }
        try {
            return (double) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 35 draws the tunnel's starting x, which generate scales by width.
     */
    private static float nextFloat27(Random random) {
        CallLinker site = CallLinker.cells.get(35);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        35,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(35, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 36, the bootstrap handle for every Random float wrapper, both for the tunnels and for
     * scatterBlobs.
     */
    private static MethodHandle randomFloatHandle8() {
        CallLinker site = CallLinker.cells.get(36);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        36,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(36, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(36, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (Random)float; the Random is passed in rather than read from the field, so these wrappers
     * can stay static.
     */
    private static MethodType randomFloatType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = Random.class;
        return MethodType.methodType(float.class, parameterTypes);
    }

    /**
     * Cell 37, tunnel start on the vertical axis, scaled by depth.
     */
    private static float nextFloat28(Random random) {
        CallLinker site = CallLinker.cells.get(37);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        37,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(37, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 38, tunnel start across the rows, scaled by height.
     */
    private static float nextFloat29(Random random) {
        CallLinker site = CallLinker.cells.get(38);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        38,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(38, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 39, the first of the two draws summed for the tunnel length.
     */
    private static float nextFloat30(Random random) {
        CallLinker site = CallLinker.cells.get(39);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        39,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(39, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 40, the second length draw.
     */
    private static float nextFloat31(Random random) {
        CallLinker site = CallLinker.cells.get(40);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        40,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(40, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 41, draw for the starting heading theta.
     */
    private static float nextFloat32(Random random) {
        CallLinker site = CallLinker.cells.get(41);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        41,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(41, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 42, draw for the starting vertical angle phi.
     */
    private static float nextFloat33(Random random) {
        CallLinker site = CallLinker.cells.get(42);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        42,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(42, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 43, first factor of baseSize.
     */
    private static float nextFloat34(Random random) {
        CallLinker site = CallLinker.cells.get(43);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        43,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(43, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 44, second factor of baseSize.
     */
    private static float nextFloat35(Random random) {
        CallLinker site = CallLinker.cells.get(44);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        44,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(44, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 45 applies the floatUnaryHandle9 call to theta for the x move.
     */
    private static float mapFloat36(float value) {
        CallLinker site = CallLinker.cells.get(45);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        45,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(45, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 46, bootstrap handle shared by mapFloat36, mapFloat40, mapFloat49, mapFloat96,
     * mapFloat100 and mapFloat105.
     */
    private static MethodHandle floatUnaryHandle9() {
        CallLinker site = CallLinker.cells.get(46);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        46,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(46, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(46, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (float)float for the float unary wrappers.
     */
    private static MethodType floatUnaryType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = float.class;
        return MethodType.methodType(float.class, parameterTypes);
    }

    /**
     * Cell 47 applies the floatUnaryHandle10 call to phi for the x move.
     */
    private static float mapFloat37(float value) {
        CallLinker site = CallLinker.cells.get(47);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        47,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(47, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 48, bootstrap handle shared by mapFloat37, mapFloat38, mapFloat39, mapFloat97,
     * mapFloat98 and mapFloat99.
     */
    private static MethodHandle floatUnaryHandle10() {
        CallLinker site = CallLinker.cells.get(48);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        48,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(48, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(48, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 49, theta term of the z move, through floatUnaryHandle10.
     */
    private static float mapFloat38(float value) {
        CallLinker site = CallLinker.cells.get(49);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        49,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(49, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 50, phi term of the z move.
     */
    private static float mapFloat39(float value) {
        CallLinker site = CallLinker.cells.get(50);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        50,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(50, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 51, phi term of the vertical move, through floatUnaryHandle9 like the theta term of the
     * x move.
     */
    private static float mapFloat40(float value) {
        CallLinker site = CallLinker.cells.get(51);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        51,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(51, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 52, first of the two draws whose difference kicks deltaTheta.
     */
    private static float nextFloat41(Random random) {
        CallLinker site = CallLinker.cells.get(52);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        52,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(52, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 53, the draw subtracted for the deltaTheta kick.
     */
    private static float nextFloat42(Random random) {
        CallLinker site = CallLinker.cells.get(53);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        53,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(53, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 54, first draw of the deltaPhi kick.
     */
    private static float nextFloat43(Random random) {
        CallLinker site = CallLinker.cells.get(54);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        54,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(54, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 55, the draw subtracted for the deltaPhi kick.
     */
    private static float nextFloat44(Random random) {
        CallLinker site = CallLinker.cells.get(55);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        55,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(55, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 56, the draw compared with 0.25 to decide whether a step carves.
     */
    private static float nextFloat45(Random random) {
        CallLinker site = CallLinker.cells.get(56);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        56,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(56, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 57, draw for the x offset of the carved sphere.
     */
    private static float nextFloat46(Random random) {
        CallLinker site = CallLinker.cells.get(57);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        57,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(57, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 58, draw for the vertical offset of the sphere.
     */
    private static float nextFloat47(Random random) {
        CallLinker site = CallLinker.cells.get(58);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        58,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(58, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 59, draw for the row offset of the sphere.
     */
    private static float nextFloat48(Random random) {
        CallLinker site = CallLinker.cells.get(59);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        59,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(59, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 60 applies the floatUnaryHandle9 call to step * π / caveLength, the factor that shapes
     * sphere size along the tunnel.
     */
    private static float mapFloat49(float value) {
        CallLinker site = CallLinker.cells.get(60);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        60,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(60, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 61 links a (PrintStream, String)void call used for the blob summary; the site returns
     * nothing, so invokeExact stands alone as a statement.
     */
    private static void printLine50(PrintStream out, String text) {
        CallLinker site = CallLinker.cells.get(61);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        61,
                        CallLinker.site(
                                printLineHandle11(),
                                MethodHandles.lookup(),
                                "",
                                printLineType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(61, null, error);
            }
        }
        try {
            ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(out, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 62, bootstrap handle shared by both print wrappers.
     */
    private static MethodHandle printLineHandle11() {
        CallLinker site = CallLinker.cells.get(62);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        62,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(62, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(62, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (PrintStream, String)void.
     */
    private static MethodType printLineType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = PrintStream.class;
        parameterTypes[1] = String.class;
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Cell 63 turns the summary builder into the printed text.
     */
    private static String toText51(StringBuilder builder) {
        CallLinker site = CallLinker.cells.get(63);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        63,
                        CallLinker.site(
                                toTextHandle12(),
                                MethodHandles.lookup(),
                                "",
                                toTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 64, bootstrap handle for toText51 and toText68.
     */
    private static MethodHandle toTextHandle12() {
        CallLinker site = CallLinker.cells.get(64);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        64,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(64, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(64, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (StringBuilder)String.
     */
    private static MethodType toTextType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = StringBuilder.class;
        return MethodType.methodType(String.class, parameterTypes);
    }

    /**
     * Cell 65 receives the dirt count, the last value added to the summary.
     */
    private static StringBuilder appendInt52(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(65);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        65,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(65, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 66, bootstrap handle for every appendInt wrapper.
     */
    private static MethodHandle appendIntHandle13() {
        CallLinker site = CallLinker.cells.get(66);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        66,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(66, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(66, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (StringBuilder, int)StringBuilder; each wrapper hands back a builder so the calls can nest.
     */
    private static MethodType appendIntType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = StringBuilder.class;
        parameterTypes[1] = int.class;
        return MethodType.methodType(StringBuilder.class, parameterTypes);
    }

    /**
     * Cell 67, the text piece placed before the dirt count.
     */
    private static StringBuilder appendText53(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(67);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        67,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(67, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 68, bootstrap handle for every appendText wrapper.
     */
    private static MethodHandle appendTextHandle14() {
        CallLinker site = CallLinker.cells.get(68);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        68,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(68, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(68, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (StringBuilder, String)StringBuilder.
     */
    private static MethodType appendTextType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = StringBuilder.class;
        parameterTypes[1] = String.class;
        return MethodType.methodType(StringBuilder.class, parameterTypes);
    }

    /**
     * Cell 69 receives the gravel count.
     */
    private static StringBuilder appendInt54(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(69);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        69,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(69, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 70, the text piece before the gravel count.
     */
    private static StringBuilder appendText55(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(70);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        70,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(70, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 71 receives the redstone count.
     */
    private static StringBuilder appendInt56(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(71);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        71,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(71, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 72, the text piece before the redstone count.
     */
    private static StringBuilder appendText57(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(72);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        72,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(72, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 73 receives the gold count.
     */
    private static StringBuilder appendInt58(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(73);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        73,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(73, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 74, the text piece before the gold count.
     */
    private static StringBuilder appendText59(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(74);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        74,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(74, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 75 receives the iron count.
     */
    private static StringBuilder appendInt60(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(75);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        75,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(75, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 76, the text piece before the iron count.
     */
    private static StringBuilder appendText61(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(76);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        76,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(76, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 77, the innermost call of the summary, receives the coal count right after the
     * builder's starting text.
     */
    private static StringBuilder appendInt62(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(77);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        77,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(77, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 78 links a six-argument void call taking the world, three sizes, the block array and a
     * second byte array; generate passes depth in the length position and null as the last array.
     */
    private static void loadWorld63(
            World links,
            int width,
            int length,
            int height,
            byte[] blocks,
            byte[] metadata) {
        CallLinker site = CallLinker.cells.get(78);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        78,
                        CallLinker.site(
                                loadWorldHandle15(),
                                MethodHandles.lookup(),
                                "",
                                loadWorldType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(78, null, error);
            }
        }
        try {
            ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(links, width, length, height, blocks, metadata);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 79, bootstrap handle used only by loadWorld63.
     */
    private static MethodHandle loadWorldHandle15() {
        CallLinker site = CallLinker.cells.get(79);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        79,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(79, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(79, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World, int, int, int, byte[], byte[])void.
     */
    private static MethodType loadWorldType() {
        Class<?>[] parameterTypes = new Class<?>[6];
        parameterTypes[0] = World.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        parameterTypes[4] = byte[].class;
        parameterTypes[5] = byte[].class;
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Cell 80, the single call on the world run as its own stage after loading.
     */
    private static void voidWorld64(World value) {
        CallLinker site = CallLinker.cells.get(80);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        80,
                        CallLinker.site(
                                voidWorldHandle16(),
                                MethodHandles.lookup(),
                                "",
                                voidWorldType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(80, null, error);
            }
        }
        try {
            ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 81, bootstrap handle used only by voidWorld64.
     */
    private static MethodHandle voidWorldHandle16() {
        CallLinker site = CallLinker.cells.get(81);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        81,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(81, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(81, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World)void, shared by voidWorld64 and voidWorld65.
     */
    private static MethodType voidWorldType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = World.class;
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Cell 82, the world call repeated 10000 times; it links through a different bootstrap handle
     * from voidWorld64.
     */
    private static void voidWorld65(World value) {
        CallLinker site = CallLinker.cells.get(82);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        82,
                        CallLinker.site(
                                voidWorldHandle17(),
                                MethodHandles.lookup(),
                                "",
                                voidWorldType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(82, null, error);
            }
        }
        try {
            ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 83, bootstrap handle used only by voidWorld65.
     */
    private static MethodHandle voidWorldHandle17() {
        CallLinker site = CallLinker.cells.get(83);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        83,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(83, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(83, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 84, the call made 1000 times on the MobSpawner.
     */
    private static void voidSpawner66(MobSpawner value) {
        CallLinker site = CallLinker.cells.get(84);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        84,
                        CallLinker.site(
                                voidSpawnerHandle18(),
                                MethodHandles.lookup(),
                                "",
                                voidSpawnerType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(84, null, error);
            }
        }
        try {
            ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 85, bootstrap handle used only by voidSpawner66.
     */
    private static MethodHandle voidSpawnerHandle18() {
        CallLinker site = CallLinker.cells.get(85);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        85,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(85, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(85, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (MobSpawner)void.
     */
    private static MethodType voidSpawnerType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = MobSpawner.class;
        return MethodType.methodType(void.class, parameterTypes);
    }

    /**
     * Cell 86 links a call with no arguments returning long, the value stored as world.seed.
     */
    private static long seedValue67() {
        CallLinker site = CallLinker.cells.get(86);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        86,
                        CallLinker.site(
                                seedValueHandle19(),
                                MethodHandles.lookup(),
                                "",
                                seedValueType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(86, null, error);
            }
        }
        try {
            return (long) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 87, bootstrap handle used only by seedValue67.
     */
    private static MethodHandle seedValueHandle19() {
        CallLinker site = CallLinker.cells.get(87);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        87,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(87, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(87, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * ()long; an empty parameter array gives a method type with no parameters.
     */
    private static MethodType seedValueType() {
        Class<?>[] parameterTypes = new Class<?>[0];
        return MethodType.methodType(long.class, parameterTypes);
    }

    /**
     * Cell 88 renders the stage-mismatch message for the IllegalStateException.
     */
    private static String toText68(StringBuilder builder) {
        CallLinker site = CallLinker.cells.get(88);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        88,
                        CallLinker.site(
                                toTextHandle12(),
                                MethodHandles.lookup(),
                                "",
                                toTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(88, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 89 appends stepsDone, the last part of the mismatch message.
     */
    private static StringBuilder appendInt69(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(89);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        89,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(89, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 90, the text piece between the two counts.
     */
    private static StringBuilder appendText70(
            StringBuilder builder,
            String text) {
        CallLinker site = CallLinker.cells.get(90);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        90,
                        CallLinker.site(
                                appendTextHandle14(),
                                MethodHandles.lookup(),
                                "",
                                appendTextType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(90, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 91 appends stepsTotal right after the message's starting text.
     */
    private static StringBuilder appendInt71(
            StringBuilder builder,
            int value) {
        CallLinker site = CallLinker.cells.get(91);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        91,
                        CallLinker.site(
                                appendIntHandle13(),
                                MethodHandles.lookup(),
                                "",
                                appendIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(91, null, error);
            }
        }
        try {
            return (StringBuilder) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(builder, value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 92 reads a block id from the world at (x, y, z) with y vertical; growGrass compares it
     * with Block.DIRT.id.
     */
    private static int blockId72(
            World value,
            int x,
            int y,
            int z) {
        CallLinker site = CallLinker.cells.get(92);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        92,
                        CallLinker.site(
                                blockIdHandle20(),
                                MethodHandles.lookup(),
                                "",
                                blockIdType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(92, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 93, bootstrap handle for blockId72 and blockId86.
     */
    private static MethodHandle blockIdHandle20() {
        CallLinker site = CallLinker.cells.get(93);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        93,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(93, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(93, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World, int, int, int)int.
     */
    private static MethodType blockIdType() {
        Class<?>[] parameterTypes = new Class<?>[4];
        parameterTypes[0] = World.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        return MethodType.methodType(int.class, parameterTypes);
    }

    /**
     * Cell 94 reads a byte from the world at a position; growGrass reads the cell above a dirt
     * block and skips values below 4.
     */
    private static byte blockData73(
            World value,
            int x,
            int y,
            int z) {
        CallLinker site = CallLinker.cells.get(94);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        94,
                        CallLinker.site(
                                blockDataHandle21(),
                                MethodHandles.lookup(),
                                "",
                                blockDataType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(94, null, error);
            }
        }
        try {
            return (byte) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 95, bootstrap handle used only by blockData73.
     */
    private static MethodHandle blockDataHandle21() {
        CallLinker site = CallLinker.cells.get(95);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        95,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(95, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(95, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World, int, int, int)byte; the byte is sign-extended when compared with 4, so negative
     * values also count as below 4.
     */
    private static MethodType blockDataType() {
        Class<?>[] parameterTypes = new Class<?>[4];
        parameterTypes[0] = World.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        return MethodType.methodType(byte.class, parameterTypes);
    }

    /**
     * Cell 96 asks whether a Material counts as solid; a true result keeps the dirt from becoming
     * grass.
     */
    private static boolean isSolid74(Material value) {
        CallLinker site = CallLinker.cells.get(96);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        96,
                        CallLinker.site(
                                isSolidHandle22(),
                                MethodHandles.lookup(),
                                "",
                                isSolidType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(96, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 97, bootstrap handle used only by isSolid74.
     */
    private static MethodHandle isSolidHandle22() {
        CallLinker site = CallLinker.cells.get(97);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        97,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(97, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(97, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (Material)boolean.
     */
    private static MethodType isSolidType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = Material.class;
        return MethodType.methodType(boolean.class, parameterTypes);
    }

    /**
     * Cell 98 fetches the Material at a position, here the cell above a dirt block.
     */
    private static Material blockAt75(
            World value,
            int x,
            int y,
            int z) {
        CallLinker site = CallLinker.cells.get(98);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        98,
                        CallLinker.site(
                                blockAtHandle23(),
                                MethodHandles.lookup(),
                                "",
                                blockAtType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(98, null, error);
            }
        }
        try {
            return (Material) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 99, bootstrap handle used only by blockAt75.
     */
    private static MethodHandle blockAtHandle23() {
        CallLinker site = CallLinker.cells.get(99);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        99,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(99, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(99, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World, int, int, int)Material.
     */
    private static MethodType blockAtType() {
        Class<?>[] parameterTypes = new Class<?>[4];
        parameterTypes[0] = World.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        return MethodType.methodType(Material.class, parameterTypes);
    }

    /**
     * Cell 100 writes a block id into the world; growGrass ignores the boolean result.
     */
    private static boolean booleanBlock76(
            World value,
            int x,
            int y,
            int z,
            int blockId) {
        CallLinker site = CallLinker.cells.get(100);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        100,
                        CallLinker.site(
                                booleanBlockHandle24(),
                                MethodHandles.lookup(),
                                "",
                                booleanBlockType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(100, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z, blockId);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 101, bootstrap handle used only by booleanBlock76; booleanBlock88 links through its
     * own.
     */
    private static MethodHandle booleanBlockHandle24() {
        CallLinker site = CallLinker.cells.get(101);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        101,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(101, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(101, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (World, int, int, int, int)boolean, shared by both block writers.
     */
    private static MethodType booleanBlockType() {
        Class<?>[] parameterTypes = new Class<?>[5];
        parameterTypes[0] = World.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        parameterTypes[4] = int.class;
        return MethodType.methodType(boolean.class, parameterTypes);
    }

    /**
     * Cell 102 draws the cluster's x from random with bound width.
     */
    private static int randomInt77(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(102);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        102,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(102, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 103, bootstrap handle for every random int wrapper.
     */
    private static MethodHandle randomIntHandle25() {
        CallLinker site = CallLinker.cells.get(103);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        103,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(103, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(103, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (Random, int)int.
     */
    private static MethodType randomIntType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = Random.class;
        parameterTypes[1] = int.class;
        return MethodType.methodType(int.class, parameterTypes);
    }

    /**
     * Cell 104, the cluster's vertical position, bound depth.
     */
    private static int randomInt78(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(104);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        104,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(104, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 105, the cluster's row, bound height.
     */
    private static int randomInt79(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(105);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        105,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(105, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 106, the added x part of a walk step, bound 4.
     */
    private static int randomInt80(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(106);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        106,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(106, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 107, the subtracted x part, bound 4.
     */
    private static int randomInt81(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(107);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        107,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(107, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 108, the added vertical part, bound 2.
     */
    private static int randomInt82(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(108);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        108,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(108, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 109, the subtracted vertical part, bound 2.
     */
    private static int randomInt83(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(109);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        109,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(109, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 110, the added row part, bound 4.
     */
    private static int randomInt84(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(110);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        110,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(110, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 111, the subtracted row part, bound 4.
     */
    private static int randomInt85(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(111);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        111,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(111, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 112, the world read scatterFeatures uses to require air at the target; it shares its
     * bootstrap handle with blockId72.
     */
    private static int blockId86(
            World value,
            int x,
            int y,
            int z) {
        CallLinker site = CallLinker.cells.get(112);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        112,
                        CallLinker.site(
                                blockIdHandle20(),
                                MethodHandles.lookup(),
                                "",
                                blockIdType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(112, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 113 lets the feature decide whether it may stand at the position; the site type lists
     * the feature first, then the world.
     */
    private static boolean featureCheck87(
            PlantBlock value,
            World links,
            int x,
            int y,
            int z) {
        CallLinker site = CallLinker.cells.get(113);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        113,
                        CallLinker.site(
                                featureCheckHandle26(),
                                MethodHandles.lookup(),
                                "",
                                featureCheckType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(113, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, links, x, y, z);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 114, bootstrap handle used only by featureCheck87.
     */
    private static MethodHandle featureCheckHandle26() {
        CallLinker site = CallLinker.cells.get(114);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        114,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(114, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(114, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (PlantBlock, World, int, int, int)boolean.
     */
    private static MethodType featureCheckType() {
        Class<?>[] parameterTypes = new Class<?>[5];
        parameterTypes[0] = PlantBlock.class;
        parameterTypes[1] = World.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        parameterTypes[4] = int.class;
        return MethodType.methodType(boolean.class, parameterTypes);
    }

    /**
     * Cell 115 writes the feature's id into the world; its boolean result is also ignored.
     */
    private static boolean booleanBlock88(
            World value,
            int x,
            int y,
            int z,
            int blockId) {
        CallLinker site = CallLinker.cells.get(115);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        115,
                        CallLinker.site(
                                booleanBlockHandle27(),
                                MethodHandles.lookup(),
                                "",
                                booleanBlockType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(115, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, x, y, z, blockId);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 116, bootstrap handle used only by booleanBlock88.
     */
    private static MethodHandle booleanBlockHandle27() {
        CallLinker site = CallLinker.cells.get(116);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        116,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(116, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(116, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 117, blob start x, scaled by width.
     */
    private static float nextFloat89(Random random) {
        CallLinker site = CallLinker.cells.get(117);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        117,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(117, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 118, blob start on the vertical axis, scaled by depth and then tested against the
     * height limit.
     */
    private static float nextFloat90(Random random) {
        CallLinker site = CallLinker.cells.get(118);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        118,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(118, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 119, blob start row, scaled by height2.
     */
    private static float nextFloat91(Random random) {
        CallLinker site = CallLinker.cells.get(119);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        119,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(119, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 120, first draw of the step count.
     */
    private static float nextFloat92(Random random) {
        CallLinker site = CallLinker.cells.get(120);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        120,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(120, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 121, second draw of the step count.
     */
    private static float nextFloat93(Random random) {
        CallLinker site = CallLinker.cells.get(121);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        121,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(121, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 122, the starting direction.
     */
    private static float nextFloat94(Random random) {
        CallLinker site = CallLinker.cells.get(122);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        122,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(122, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 123, the starting rotation.
     */
    private static float nextFloat95(Random random) {
        CallLinker site = CallLinker.cells.get(123);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        123,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(123, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 124, direction term of the x move, through floatUnaryHandle9.
     */
    private static float mapFloat96(float value) {
        CallLinker site = CallLinker.cells.get(124);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        124,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(124, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 125, rotation term of the x move, through floatUnaryHandle10.
     */
    private static float mapFloat97(float value) {
        CallLinker site = CallLinker.cells.get(125);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        125,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(125, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 126, direction term of the row move.
     */
    private static float mapFloat98(float value) {
        CallLinker site = CallLinker.cells.get(126);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        126,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(126, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 127, rotation term of the row move.
     */
    private static float mapFloat99(float value) {
        CallLinker site = CallLinker.cells.get(127);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        127,
                        CallLinker.site(
                                floatUnaryHandle10(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(127, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 128, rotation term of the vertical move.
     */
    private static float mapFloat100(float value) {
        CallLinker site = CallLinker.cells.get(128);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        128,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(128, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 129, first draw of the velocity kick.
     */
    private static float nextFloat101(Random random) {
        CallLinker site = CallLinker.cells.get(129);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        129,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(129, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 130, the draw subtracted for the velocity kick.
     */
    private static float nextFloat102(Random random) {
        CallLinker site = CallLinker.cells.get(130);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        130,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(130, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 131, first draw of the drift kick.
     */
    private static float nextFloat103(Random random) {
        CallLinker site = CallLinker.cells.get(131);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        131,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(131, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 132, the draw subtracted for the drift kick.
     */
    private static float nextFloat104(Random random) {
        CallLinker site = CallLinker.cells.get(132);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        132,
                        CallLinker.site(
                                randomFloatHandle8(),
                                MethodHandles.lookup(),
                                "",
                                randomFloatType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(132, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 133 shapes the blob radius from s * π / steps.
     */
    private static float mapFloat105(float value) {
        CallLinker site = CallLinker.cells.get(133);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        133,
                        CallLinker.site(
                                floatUnaryHandle9(),
                                MethodHandles.lookup(),
                                "",
                                floatUnaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(133, null, error);
            }
        }
        try {
            return (float) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 134, water pocket x, bound width.
     */
    private static int randomInt106(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(134);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        134,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(134, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 135, water pocket vertical position, bound depth.
     */
    private static int randomInt107(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(135);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        135,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(135, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 136, water pocket row, bound height.
     */
    private static int randomInt108(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(136);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        136,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(136, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 137, lava pocket x, bound width.
     */
    private static int randomInt109(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(137);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        137,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(137, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 138 joins the two pair results into the lava pocket's vertical position.
     */
    private static int selectInt110(int value, int otherwise) {
        CallLinker site = CallLinker.cells.get(138);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        138,
                        CallLinker.site(
                                intBinaryHandle28(),
                                MethodHandles.lookup(),
                                "",
                                intBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(138, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, otherwise);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 139, bootstrap handle for the three int calls in fillLiquids.
     */
    private static MethodHandle intBinaryHandle28() {
        CallLinker site = CallLinker.cells.get(139);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        139,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(139, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(139, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * Cell 140 joins the first pair of vertical draws.
     */
    private static int selectInt111(int value, int otherwise) {
        CallLinker site = CallLinker.cells.get(140);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        140,
                        CallLinker.site(
                                intBinaryHandle28(),
                                MethodHandles.lookup(),
                                "",
                                intBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(140, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, otherwise);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 141, first draw of the first pair, bound waterLevel.
     */
    private static int randomInt112(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(141);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        141,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(141, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 142, second draw of the first pair.
     */
    private static int randomInt113(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(142);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        142,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(142, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 143 joins the second pair of vertical draws.
     */
    private static int selectInt114(int value, int otherwise) {
        CallLinker site = CallLinker.cells.get(143);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        143,
                        CallLinker.site(
                                intBinaryHandle28(),
                                MethodHandles.lookup(),
                                "",
                                intBinaryType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(143, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, otherwise);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 144, first draw of the second pair.
     */
    private static int randomInt115(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(144);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        144,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(144, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 145, second draw of the second pair.
     */
    private static int randomInt116(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(145);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        145,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(145, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 146, lava pocket row, bound height.
     */
    private static int randomInt117(Random random, int origin) {
        CallLinker site = CallLinker.cells.get(146);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        146,
                        CallLinker.site(
                                randomIntHandle25(),
                                MethodHandles.lookup(),
                                "",
                                randomIntType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(146, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(random, origin);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 147 returns the size of the saved-array list once the active stack drains.
     */
    private static int listSize118(ArrayList value) {
        CallLinker site = CallLinker.cells.get(147);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        147,
                        CallLinker.site(
                                listSizeHandle29(),
                                MethodHandles.lookup(),
                                "",
                                listSizeType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(147, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 148, bootstrap handle for both list size wrappers.
     */
    private static MethodHandle listSizeHandle29() {
        CallLinker site = CallLinker.cells.get(148);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        148,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(148, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(148, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (ArrayList)int.
     */
    private static MethodType listSizeType() {
        Class<?>[] parameterTypes = new Class<?>[1];
        parameterTypes[0] = ArrayList.class;
        return MethodType.methodType(int.class, parameterTypes);
    }

    /**
     * Cell 149 fetches a saved stack array; floodFill casts the Object result to int[].
     */
    private static Object listGet119(ArrayList value, int index) {
        CallLinker site = CallLinker.cells.get(149);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        149,
                        CallLinker.site(
                                listGetHandle30(),
                                MethodHandles.lookup(),
                                "",
                                listGetType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(149, null, error);
            }
        }
        try {
            return (Object) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, index);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 150, bootstrap handle used only by listGet119.
     */
    private static MethodHandle listGetHandle30() {
        CallLinker site = CallLinker.cells.get(150);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        150,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(150, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(150, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (ArrayList, int)Object.
     */
    private static MethodType listGetType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = ArrayList.class;
        parameterTypes[1] = int.class;
        return MethodType.methodType(Object.class, parameterTypes);
    }

    /**
     * Cell 151, the list size used to pick the newest saved array.
     */
    private static int listSize120(ArrayList value) {
        CallLinker site = CallLinker.cells.get(151);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        151,
                        CallLinker.site(
                                listSizeHandle29(),
                                MethodHandles.lookup(),
                                "",
                                listSizeType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(151, null, error);
            }
        }
        try {
            return (int) ((CallSite) site.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 152 prints floodFill's row-crossing message to standard output.
     */
    private static void printLine121(PrintStream out, String text) {
        CallLinker site = CallLinker.cells.get(152);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        152,
                        CallLinker.site(
                                printLineHandle11(),
                                MethodHandles.lookup(),
                                "",
                                printLineType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(152, null, error);
            }
        }
        try {
            ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(out, text);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 153 saves a full stack before a seed from the row behind is pushed.
     */
    private static boolean appendList122(ArrayList value, Object item) {
        CallLinker site = CallLinker.cells.get(153);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        153,
                        CallLinker.site(
                                listAddHandle31(),
                                MethodHandles.lookup(),
                                "",
                                listAddType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(153, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, item);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 154, bootstrap handle for the three list add wrappers.
     */
    private static MethodHandle listAddHandle31() {
        CallLinker site = CallLinker.cells.get(154);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        154,
                        MethodHandles.lookup()
                                .findStatic(
                                        TerrainGenerator.class,
                                        "",
                                        bootstrapType()),
                        null);
            } catch (ReflectiveOperationException error) {
                site = CallLinker.keep(154, null, CallLinker.failure(error));
            } catch (LinkageError error) {
                site = CallLinker.keep(154, null, error);
            }
        }
        return (MethodHandle) site.get();
    }

    /**
     * (ArrayList, Object)boolean; the int[] is passed as an Object.
     */
    private static MethodType listAddType() {
        Class<?>[] parameterTypes = new Class<?>[2];
        parameterTypes[0] = ArrayList.class;
        parameterTypes[1] = Object.class;
        return MethodType.methodType(boolean.class, parameterTypes);
    }

    /**
     * Cell 155 saves a full stack before a seed from the row in front is pushed.
     */
    private static boolean appendList123(ArrayList value, Object item) {
        CallLinker site = CallLinker.cells.get(155);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        155,
                        CallLinker.site(
                                listAddHandle31(),
                                MethodHandles.lookup(),
                                "",
                                listAddType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(155, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, item);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * Cell 156, the highest cell number, saves a full stack before a seed from the layer below is
     * pushed.
     */
    private static boolean appendList124(ArrayList value, Object item) {
        CallLinker site = CallLinker.cells.get(156);
        if (site == null) {
            try {
                site = CallLinker.keep(
                        156,
                        CallLinker.site(
                                listAddHandle31(),
                                MethodHandles.lookup(),
                                "",
                                listAddType()),
                        null);
            } catch (LinkageError error) {
                site = CallLinker.keep(156, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) site.get())
                    .getTarget()
                    .invokeExact(value, item);
        } catch (Throwable thrown) {
            throw CallLinker.pass(thrown);
        }
    }

    /**
     * One cached link result per call number: either a value, a CallSite or a bootstrap
     * MethodHandle, or the LinkageError met while producing it. Wrappers read cells directly but
     * write only through keep, so each slot is set at most once.
     */
    private static final class CallLinker {
        /**
         * 157 slots, numbered 0 to 156, each read and filled by one wrapper or handle method.
         */
        static final AtomicReferenceArray<CallLinker> cells = new AtomicReferenceArray<>(157);
        final Object value;
        final LinkageError error;

        CallLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet succeeds only on an empty slot, so when two threads race the first result
         * stays, and both callers get that one back from the read that follows.
         */
        static CallLinker keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallLinker(value, error));
            return cells.get(index);
        }

        /**
         * A stored error is thrown again on every access, so a failed link is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs a bootstrap handle with the lookup, name and type; arguments[2] must be the
         * MethodType the wrapper will invoke the site with.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments adapts the arguments to the handle's own parameter types, so
                // a Lookup can be passed where Object is declared.
                Object site = bootstrap.invokeWithArguments(arguments);
                // Anything that is not a CallSite, or a site whose target type differs from the
                // requested one, is rejected before a wrapper can call it.
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) site).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Resolves a constant value instead of a call site: the bootstrap must take at least two
         * parameters with a Lookup first, and its result goes through an identity handle for the
         * class in arguments[2], which checks and converts it to that type.
         */
        @SuppressWarnings("unused")
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2])
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective failure to the matching LinkageError: a LinkageError cause is returned
         * as it is, otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException get their matching errors and anything else becomes an
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError converted = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                converted = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                converted = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                converted = new NoSuchFieldError(thrown.getMessage());
            }
            // Keeps the original cause, or the exception itself when it has none, as the cause of
            // the new error.
            converted.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return converted;
        }

        /**
         * Throws its argument unchanged; the unchecked cast to the type variable lets a checked
         * Throwable leave methods that do not declare it, and the method never returns normally.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
