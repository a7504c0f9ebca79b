/*
 * A filter stream that hands every chunk it reads to a ClassPathStream tap before returning it, so
 * the tap sees the same bytes as the reader.
 */
package ru.solsavo.client;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TappedInputStream extends FilterInputStream
{
    ClassPathStream tap;
    private byte[] oneByte = new byte[1];

    public TappedInputStream(InputStream stream, ClassPathStream tap)
    {
        super(stream);
        this.tap = tap;
    }

    @Override
    public synchronized int read()
            throws IOException
    {
        // Goes through the array read so single bytes also reach the tap. Masking turns the byte
        // 0xFF into 255, so it is not mistaken for end of stream.
        return read(this.oneByte, 0, 1) == -1 ? -1 : this.oneByte[0] & 0xFF;
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    @Override
    public int read(byte[] buffer)
            throws IOException
    {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length)
            throws IOException
    {
        int count = super.read(buffer, offset, length);
        if (count > 0)
            this.tap.recordBytes(buffer, offset, count);
        return count;
    }
}
