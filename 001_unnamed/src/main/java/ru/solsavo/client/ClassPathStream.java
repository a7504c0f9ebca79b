/*
 * Wraps another input stream and passes every read straight through to it via FilterInputStream.
 * The two package-private hooks take a byte range and do nothing with it, so calling them never
 * changes or consumes data.
 */
package ru.solsavo.client;

import java.io.FilterInputStream;
import java.io.InputStream;

// The stream every resource goes through (TextureManager, FontRenderer, WrappedUrlConnection).
// InflaterWrapper and TappedInputStream report the bytes they see to observeInput and recordBytes.
// What those bytes were checked for is lost; the stream passes its data through unchanged.
public class ClassPathStream extends FilterInputStream
{
    public ClassPathStream(InputStream stream)
    {
        super(stream);
    }

    // Compressed input handed to an InflaterWrapper
    void observeInput(byte[] buffer, int offset, int length)
    {
    }

    // Bytes read through a TappedInputStream
    void recordBytes(byte[] buffer, int offset, int length)
    {
    }
}
