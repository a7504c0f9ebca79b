package unnamed;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

public final class CallSiteLinks
{

    // Walks the block grid from start towards end, at most 20 cells, and returns the first block hit.
    public final HitResult rayTrace(Vector32 start, Vector32 end)
    {
        if(isStartXNaN(start.coordX) || isStartYNaN(start.coordY) || isStartZNaN(start.coordZ))
        {
            return null;
        }
        if(isEndXNaN(end.coordX) || isEndYNaN(end.coordY) || isEndZNaN(end.coordZ))
        {
            return null;
        }
        int endX = floorEndX(end.coordX);
        int endY = floorEndY(end.coordY);
        int endZ = floorEndZ(end.coordZ);
        int x = floorStartX(start.coordX);
        int y = floorStartY(start.coordY);
        int z = floorStartZ(start.coordZ);
        int stepsLeft = 20;
        do
        {
            if(stepsLeft-- < 0)
            {
                break;
            }
            if(isStepXNaN(start.coordX) || isStepYNaN(start.coordY) || isStepZNaN(start.coordZ))
            {
                break;
            }
            if(x == endX && y == endY && z == endZ)
            {
                break;
            }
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
            float deltaX = end.coordX - start.coordX;
            float deltaY = end.coordY - start.coordY;
            float deltaZ = end.coordZ - start.coordZ;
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
            Vector32 blockCorner = new Vector32(start.coordX, start.coordY, start.coordZ);
            x = (int)(blockCorner.coordX = floorStepX(start.coordX));
            if(face == 5)
            {
                x--;
                blockCorner.coordX++;
            }
            y = (int)(blockCorner.coordY = floorStepY(start.coordY));
            if(face == 1)
            {
                y--;
                blockCorner.coordY++;
            }
            z = (int)(blockCorner.coordZ = floorStepZ(start.coordZ));
            if(face == 3)
            {
                z--;
                blockCorner.coordZ++;
            }
            int blockId = getBlockId(x, y, z);
            Block block = Block.BLOCKS[blockId];
            if(blockId > 0 && isCollidableBlock(block))
            {
                HitResult hit = traceBlock(block, this, x, y, z, start, end);
                if(hit != null)
                {
                    return hit;
                }
            }
        } while(true);
        return null;
    }

    public final void onEntityAdded(Entity entity)
    {
        addEntityToIndex(entityRegistry, entity);
        registerEntity(entity, this);
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onLightAdded(entity);
        }

    }

    public final void onEntityRemoved(Entity entity)
    {
        removeEntityFromIndex(entityRegistry, entity);
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onLightRemoved(entity);
        }

    }

    public final void explode(Entity source, float x, float y, float z, float power)
    {
        spawnParticles(x, y, z, HitResult.StringDecoderC.decode(""), 4F, (1.0F + (randomPitchHigh(random) - randomPitchLow(random)) * 0.2F) * 0.7F);
        TreeSet affectedBlocks = new TreeSet();
        float initialPower = power;
        // Cast rays from the centre through every cell on the surface of a 16x16x16 cube.
        for(int i = 0; i < 16; i++)
        {
            for(int j = 0; j < 16; j++)
            {
                for(int k = 0; k < 16; k++)
                {
                    if(i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15)
                    {
                        float dirX = (float)i / 15F * 2.0F - 1.0F;
                        float dirY = (float)j / 15F * 2.0F - 1.0F;
                        float dirZ = (float)k / 15F * 2.0F - 1.0F;
                        float length = (float)rayLength(dirX * dirX + dirY * dirY + dirZ * dirZ);
                        float stepX = dirX / length;
                        float stepY = dirY / length;
                        float stepZ = dirZ / length;
                        float rayPower = power * (0.7F + randomRayPower(random) * 0.6F);
                        float rayX = x;
                        float rayY = y;
                        float rayZ = z;
                        for(; rayPower > 0.0F; rayPower -= 0.22500001F)
                        {
                            int blockX = (int)rayX;
                            int blockY = (int)rayY;
                            int blockZ = (int)rayZ;
                            int blockId;
                            if((blockId = getBlockId(blockX, blockY, blockZ)) > 0)
                            {
                                rayPower -= (getLightOpacity(Block.BLOCKS[blockId]) + 0.3F) * 0.3F;
                            }
                            if(rayPower > 0.0F)
                            {
                                addToSet(affectedBlocks, boxInt(blockX + (blockY << 10) + (blockZ << 10 << 10)));
                            }
                            rayX += stepX * 0.3F;
                            rayY += stepY * 0.3F;
                            rayZ += stepZ * 0.3F;
                        }
                    }
                }
            }

        }

        float radius = power * 2.0F;
        int minX = (int)(x - radius - 1.0F);
        int maxX = (int)(x + radius + 1.0F);
        int minY = (int)(y - radius - 1.0F);
        int maxY = (int)(y + radius + 1.0F);
        int minZ = (int)(z - radius - 1.0F);
        int maxZ = (int)(z + radius + 1.0F);
        List list = getNearbyEntities(entityRegistry, source, minX, minY, minZ, maxX, maxY, maxZ);
        Vector32 center = new Vector32(x, y, z);
        for(int index = 0; index < list.size(); index++)
        {
            Entity target = (Entity)list.get(index);
            float offsetX = target.posX - x;
            float offsetY = target.posY - y;
            float offsetZ = target.posZ - z;
            float distance;
            if((distance = entityDistance(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ) / radius) <= 1.0F)
            {
                float dirX = target.posX - x;
                float dirY = target.posY - y;
                float dirZ = target.posZ - z;
                float length = entityDirectionLength(dirX * dirX + dirY * dirY + dirZ * dirZ);
                float pushX = dirX / length;
                float pushY = dirY / length;
                float pushZ = dirZ / length;
                float impact = (1.0F - distance) * getExposure(center, target.boundingBox);
                damageEntity(target, source, (int)((impact * impact + impact) / 2.0F * 8.0F * radius + 1.0F));
                target.motionX += pushX * impact;
                target.motionY += pushY * impact;
                target.motionZ += pushZ * impact;
            }
        }

        float blockPower = initialPower;
        ArrayList blocksToRemove = new ArrayList();
        addAllTo(blocksToRemove, affectedBlocks);
        for(int index = sizeOf(blocksToRemove) - 1; index >= 0; index--)
        {
            // Positions are packed as x + (y << 10) + (z << 20).
            int packed = unboxInt((Integer)getAt(blocksToRemove, index));
            int blockX = packed & 0x3ff;
            int blockY = packed >> 10 & 0x3ff;
            int blockZ = packed >> 20 & 0x3ff;
            if(blockX >= 0 && blockY >= 0 && blockZ >= 0 && blockX < rowStride && blockY < height && blockZ < depth)
            {
                int blockId = getBlockId(blockX, blockY, blockZ);
                for(int particle = 0; particle <= 0; particle++)
                {
                    float particleX = (float)blockX + randomOffsetX(random);
                    float particleY = (float)blockY + randomOffsetY(random);
                    float particleZ = (float)blockZ + randomOffsetZ(random);
                    float offsetX = particleX - x;
                    float offsetY = particleY - y;
                    float offsetZ = particleZ - z;
                    float length = blockDistance(offsetX * offsetX + offsetY * offsetY + offsetZ * offsetZ);
                    float dirX = offsetX / length;
                    float dirY = offsetY / length;
                    float dirZ = offsetZ / length;
                    float speed = 0.5F / (length / blockPower + 0.1F) * (randomSpeedA(random) * randomSpeedB(random) + 0.3F);
                    float velocityX = dirX * speed;
                    float velocityY = dirY * speed;
                    float velocityZ = dirZ * speed;
                    broadcastParticle(HitResult.StringDecoderC.decode(""), (particleX + x) / 2.0F, (particleY + y) / 2.0F, (particleZ + z) / 2.0F, velocityX, velocityY, velocityZ);
                    broadcastParticle(HitResult.StringDecoderC.decode(""), particleX, particleY, particleZ, velocityX, velocityY, velocityZ);
                }

                if(blockId > 0)
                {
                    explodeBlock(Block.BLOCKS[blockId], this, blockX, blockY, blockZ, getBlockLight(blockX, blockY, blockZ), 0.3F);
                    setBlockAndNotify(blockX, blockY, blockZ, 0);
                    onBlockDestroyed(Block.BLOCKS[blockId], this, blockX, blockY, blockZ);
                }
            }
        }

    }

    // Fraction of sample points in the box that have a clear line to the given point.
    private float getExposure(Vector32 point, BoundingBox aabb)
    {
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
                    if(rayTrace(new Vector32(sampleX, sampleY, sampleZ), point) == null)
                    {
                        visible++;
                    }
                    total++;
                }

            }

        }

        return (float)visible / (float)total;
    }

    // Flood-fills the connected body of the given ids layer by layer upwards and returns the packed
    // position farthest from the start, or -9999 when a blocking id is touched in the last layer.
    public final int findFloodTarget(int x, int y, int z, int id, int altId)
    {
        if(x < 0 || y < 0 || z < 0 || x >= rowStride || y >= height || z >= depth)
        {
            return -1;
        }
        int originX = x;
        int originZ = z;
        int target = ((y << 10) + z << 10) + x;
        int queueSize = 1;
        floodQueue[0] = x + (z << 10);
        int blockerId = -9999;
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
            blocked = false;
            int maxDistanceSq = -1;
            nextQueueSize = 0;
            if(++staticCounter == 30000)
            {
                fillArray(packedBuffer, (short)0);
                staticCounter = 1;
            }
            while(queueSize > 0) 
            {
                int cell = floodQueue[--queueSize];
                if(packedBuffer[cell] == staticCounter)
                {
                    continue;
                }
                int cellX = cell % 1024;
                int cellZ = cell / 1024;
                int offsetZ = cellZ - originZ;
                int offsetZSq = offsetZ * offsetZ;
                for(; cellX > 0 && packedBuffer[cell - 1] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX - 1] == id || blocks[(y * depth + cellZ) * rowStride + cellX - 1] == altId); cellX--)
                {
                    cell--;
                }

                if(cellX > 0 && blocks[(y * depth + cellZ) * rowStride + cellX - 1] == blockerId)
                {
                    blocked = true;
                }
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
                    if((distanceSq = offsetX * offsetX + offsetZSq) > maxDistanceSq)
                    {
                        maxDistanceSq = distanceSq;
                        target = ((y << 10) + cellZ << 10) + cellX;
                    }
                    packedBuffer[cell++] = staticCounter;
                }

                if(cellX < rowStride && blocks[(y * depth + cellZ) * rowStride + cellX] == blockerId)
                {
                    blocked = true;
                }
            }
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
        if(x < 0 || y < 0 || z < 0 || x >= rowStride || y >= height || z >= depth)
        {
            return 0;
        }
        if(++staticCounter == 30000)
        {
            clearVisitMarks(packedBuffer, (short)0);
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
                if(cellX == 0 || cellX == rowStride - 1 || y == 0 || y == height - 1 || cellZ == 0 || cellZ == depth - 1)
                {
                    return 2;
                }
                for(; cellX > 0 && packedBuffer[cell - 1] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX - 1] == id || blocks[(y * depth + cellZ) * rowStride + cellX - 1] == altId); cellX--)
                {
                    cell--;
                }

                if(cellX > 0 && blocks[(y * depth + cellZ) * rowStride + cellX - 1] == 0)
                {
                    return 0;
                }
                boolean northQueued = false;
                boolean southQueued = false;
                for(; cellX < rowStride && packedBuffer[cell] != staticCounter && (blocks[(y * depth + cellZ) * rowStride + cellX] == id || blocks[(y * depth + cellZ) * rowStride + cellX] == altId); cellX++)
                {
                    if(cellX == 0 || cellX == rowStride - 1)
                    {
                        return 2;
                    }
                    if(cellZ > 0)
                    {
                        byte north = blocks[(y * depth + cellZ - 1) * rowStride + cellX];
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
        return 1;
    }

    public final void broadcastEntityEvent(Entity entity, String sound, float volume, float pitch)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            float range = 16F;
            if(volume > 1.0F)
            {
                range = 16F * volume;
            }
            if(distanceSqToEntity(chunkProvider, entity) < range * range)
            {
                ((RegionListener)listeners.get(i)).onQuadEmitted(sound, entity.posX, entity.posY - entity.yOffset, entity.posZ, volume, pitch);
            }
        }

    }

    public final void playSoundAt(float x, float y, float z, String sound)
    {
        try
        {
            for(int i = 0; i < listeners.size(); i++)
            {
                ((RegionListener)listeners.get(i)).onPointEmitted(x, y, z);
            }

        }
        catch(Exception exception) { }
    }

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

    public final void addTileEntity(int x, int y, int z, Slot2 tileEntity)
    {
        tileEntity.target = this;
        tileEntity.index = x;
        tileEntity.length = y;
        tileEntity.depth = z;
        properties.put(boxTileKeyAdd(x + (y << 10) + (z << 10 << 10)), tileEntity);
        tileEntities.add(tileEntity);
    }

    public final void removeTileEntity(int x, int y, int z)
    {
        Object tileEntity = properties.remove(boxTileKeyRemove(x + (y << 10) + (z << 10 << 10)));
        tileEntities.remove(tileEntity);
    }

    public final Slot2 getTileEntity(int x, int y, int z)
    {
        int key = x + (y << 10) + (z << 10 << 10);
        Slot2 tileEntity = (Slot2)properties.get(boxTileKeyGet(key));
        if(tileEntity == null)
        {
            int blockId = getBlockId(x, y, z);
            Block block = Block.BLOCKS[blockId];
            createTileEntity((LinkedDispatchBase)block, this, x, y, z);
            tileEntity = (Slot2)properties.get(boxTileKeyRetry(key));
        }
        return tileEntity;
    }

    public final void broadcastParticle(String name, float x, float y, float z, float velocityX, float velocityY, float velocityZ)
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            ((RegionListener)listeners.get(i)).onTextEmitted(name, x, y, z);
        }

    }

    public final void tickRandomBlocks(int x, int y, int z)
    {
        for(int i = 0; i < 1000; i++)
        {
            int blockX = (x + randomDeltaXPlus(random, 16)) - randomDeltaXMinus(random, 16);
            int blockY = (y + randomDeltaYPlus(random, 16)) - randomDeltaYMinus(random, 16);
            int blockZ = (z + randomDeltaZPlus(random, 16)) - randomDeltaZMinus(random, 16);
            int blockId = getBlockId(blockX, blockY, blockZ);
            if(blockId > 0)
            {
                randomTick(Block.BLOCKS[blockId], this, blockX, blockY, blockZ, secondaryRandom);
            }
        }

    }

    public final void sendEntitiesToListeners()
    {
        for(int i = 0; i < listeners.size(); i++)
        {
            RegionListener dataanalyser = (RegionListener)listeners.get(i);
            for(int j = 0; j < entityRegistry.items.size(); j++)
            {
                Entity entity = (Entity)entityRegistry.items.get(j);
                dataanalyser.onLightRemoved(entity);
            }

        }

    }

    private void updateDimension(int value)
    {
        applyDimensionUpdate(dimension, value);
    }

    public int rowStride;
    public int depth;
    public int height;
    public byte[] blocks;
    List listeners = new ArrayList();
    public Map properties = new HashMap();
    private List tileEntities = new ArrayList();
    public Random random = new Random();
    private Random secondaryRandom = new Random();
    public SpatialGrid entityRegistry;
    public LivingEntity chunkProvider;
    public Pathfinder pathfinder = new Pathfinder(this);
    private LightEngine dimension;
    private static short staticCounter = 0;
    private short packedBuffer[] = new short[0x100000];
    private int floodQueue[] = new int[0x100000];
    private int nextFloodQueue[] = new int[0x100000];

}
