/*
 * Reads and writes levels as gzip-compressed streams. load expects a header constant, a format
 * byte of at most 1, name, creator, creation time and the three dimensions in width, depth, height
 * order, followed by the block bytes, and save writes that same layout with format 1. loadRaw
 * instead takes a bare gzip stream of block bytes for a fixed 256 x 64 x 256 level. Both loaders
 * report to the ProgressListener, fill the Level through setData, and return false instead of
 * throwing on a rejected header or any exception.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class LevelIO
{

    private ProgressListener progress;

    /**
     * Both loaders call this listener before they read anything.
     */
    public LevelIO(ProgressListener progresslistener)
    {
        progress = progresslistener;
    }

    public final boolean load(Level level, InputStream inputstream)
    {
        progress.setTitle("Loading level");
        progress.setStatus("Reading..");

        try
        {
            DataInputStream datainputstream;
            int magic;
            // A stream that does not start with this header constant is rejected before anything
            // else is read.
            if((magic = (datainputstream = new DataInputStream(new GZIPInputStream(inputstream))).readInt()) != 0x271bb788)
                return false;
            byte version;
            if((version = datainputstream.readByte()) > 1)
                return false;
            String name = datainputstream.readUTF();
            String creator = datainputstream.readUTF();
            long createTime = datainputstream.readLong();
            short width = datainputstream.readShort();
            short depth = datainputstream.readShort();
            short height = datainputstream.readShort();
            // Non-positive sizes are refused. The product is taken in long because three shorts
            // near their limit can exceed the int range, and the next check needs the true value.
            if(width <= 0 || depth <= 0 || height <= 0)
                return false;
            long size = (long)width * (long)depth * (long)height;
            if(size > Integer.MAX_VALUE)
                return false;
            // Level fields change only after the whole block array has been read, so a stream that
            // is short or fails leaves the level as it was.
            byte blocks[] = readBlocks(datainputstream, (int)size);
            datainputstream.close();
            // setData takes width, height, depth, which differs from the order in the file.
            level.setData(width, height, depth, blocks);
            level.name = name;
            level.creator = creator;
            level.createTime = createTime;
            return true;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            new StringBuilder("Failed to load level: ").append(exception.toString());
            return false;
        }
    }

    private static byte[] readBlocks(DataInputStream in, int size) throws IOException
    {
        // Reads in chunks of at most 64 KiB, so a declared size alone does not force one large
        // allocation up front. A stream that ends early raises EOFException, which load turns into
        // false.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 65536));
        byte buf[] = new byte[65536];
        int remaining = size;
        while(remaining > 0)
        {
            int n = in.read(buf, 0, Math.min(buf.length, remaining));
            if(n < 0)
                throw new EOFException();
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    public final boolean loadRaw(Level level, InputStream inputstream)
    {
        progress.setTitle("Loading level");
        progress.setStatus("Reading..");

        try
        {
            DataInputStream datainputstream = new DataInputStream(new GZIPInputStream(inputstream));
            String name = "--";
            String creator = "unknown";
            // With fixed dimensions the stream must hold at least 256 * 64 * 256 = 4,194,304
            // bytes, or readFully throws and false is returned.
            int width = 256;
            int height = 64;
            int depth = 256;
            byte blocks[] = new byte[width * height * depth];
            datainputstream.readFully(blocks);
            datainputstream.close();
            level.setData(width, height, depth, blocks);
            level.name = name;
            level.creator = creator;
            level.createTime = 0L;
            return true;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            new StringBuilder("Failed to load level: ").append(exception.toString());
            return false;
        }
    }

    /**
     * Writes the header that load checks, with format 1 and dimensions in width, depth, height
     * order. Exceptions are printed and not rethrown.
     */
    public static void save(Level level, OutputStream outputstream)
    {
        try
        {
            DataOutputStream dataoutputstream;
            (dataoutputstream = new DataOutputStream(new GZIPOutputStream(outputstream))).writeInt(0x271bb788);
            dataoutputstream.writeByte(1);
            dataoutputstream.writeUTF(level.name);
            dataoutputstream.writeUTF(level.creator);
            dataoutputstream.writeLong(level.createTime);
            dataoutputstream.writeShort(level.width);
            dataoutputstream.writeShort(level.depth);
            dataoutputstream.writeShort(level.height);
            // The block array follows with no length field; load works out the length from the
            // dimensions.
            dataoutputstream.write(level.blocks);
            dataoutputstream.close();
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
