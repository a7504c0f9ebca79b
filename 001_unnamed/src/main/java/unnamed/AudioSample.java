/*
 * Pairs raw audio bytes with their javax.sound AudioFormat; cleanup() sets both references back to
 * null.
 */
package unnamed;

import javax.sound.sampled.AudioFormat;

public final class AudioSample {

    public byte[] data;
    public AudioFormat format;

    public AudioSample(byte[] data, AudioFormat format) {
        this.data = data;
        this.format = format;
    }

    public final void cleanup() {
        data = null;
        format = null;
    }
}
