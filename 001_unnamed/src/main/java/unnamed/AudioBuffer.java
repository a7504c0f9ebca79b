/*
 * Mutable holder of raw sample bytes with format, frame and timing fields.
 */
package unnamed;

public final class AudioBuffer {

    public byte[] samples;
    public int bitsPerSample;
    public int channels;
    public int sampleSize;
    public int frameCount;
    public long timestamp;
    public long duration;
}
