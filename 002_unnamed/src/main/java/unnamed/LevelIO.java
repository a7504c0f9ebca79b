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

/**
 * Reads and writes gzip-compressed levels; loading reports through the progress listener.
 */
public final class LevelIO
{

    private ProgressListener progress;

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
            int i;
            // Files must start with this magic int; versions above 1 are rejected.
            if((i = (datainputstream = new DataInputStream(new GZIPInputStream(inputstream))).readInt()) != 0x271bb788)
                return false;
            byte byte0;
            if((byte0 = datainputstream.readByte()) > 1)
                return false;
            String s = datainputstream.readUTF();
            String s1 = datainputstream.readUTF();
            long l = datainputstream.readLong();
            // Stored as width, depth, height to match save; setData takes width, height, depth,
            // hence the swapped order below.
            short word0 = datainputstream.readShort();
            short word1 = datainputstream.readShort();
            short word2 = datainputstream.readShort();
            if(word0 <= 0 || word1 <= 0 || word2 <= 0)
                return false;
            // Multiplied as longs because 32767^3 overflows int.
            long size = (long)word0 * (long)word1 * (long)word2;
            if(size > Integer.MAX_VALUE)
                return false;
            // Read in 64 KiB pieces, so a header claiming a huge size allocates only as data
            // arrives; a short stream throws EOFException and load returns false.
            byte abyte0[] = readBlocks(datainputstream, (int)size);
            datainputstream.close();
            // The level is touched only after everything is read, so a failed load leaves it
            // unchanged; name is set after allChanged fires.
            level.setData(word0, word2, word1, abyte0);
            level.name = s;
            level.creator = s1;
            level.createTime = l;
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

    /**
     * Headerless form: exactly 256*64*256 = 4,194,304 raw block bytes; shorter input throws
     * EOFException.
     */
    public final boolean loadEmpty(Level level, InputStream inputstream)
    {
        progress.setTitle("Loading level");
        progress.setStatus("Reading..");

        try
        {
            DataInputStream datainputstream = new DataInputStream(new GZIPInputStream(inputstream));
            String s = "--";
            String s1 = "unknown";
            int i = 256;
            int j = 64;
            int k = 256;
            byte abyte0[] = new byte[i * j * k];
            datainputstream.readFully(abyte0);
            datainputstream.close();
            level.setData(i, j, k, abyte0);
            level.name = s;
            level.creator = s1;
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
     * Errors are printed and swallowed, so the caller gets no failure signal; closing also closes
     * the given stream.
     */
    public static void save(Level level, OutputStream outputstream)
    {
        try
        {
            DataOutputStream dataoutputstream;
            (dataoutputstream = new DataOutputStream(new GZIPOutputStream(outputstream))).writeInt(0x271bb788);
            dataoutputstream.writeByte(1);
            // writeUTF throws on null, so name and creator must be set.
            dataoutputstream.writeUTF(level.name);
            dataoutputstream.writeUTF(level.creator);
            dataoutputstream.writeLong(level.createTime);
            // writeShort keeps 16 bits, so sizes above 32767 read back as non-positive and fail to
            // load.
            dataoutputstream.writeShort(level.width);
            dataoutputstream.writeShort(level.depth);
            dataoutputstream.writeShort(level.height);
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
