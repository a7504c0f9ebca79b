/*
 * Holds the synthesis state for one Vorbis stream, but every step reports failure or produces no
 * output. init keeps the info and returns -1. submit and read return -1. pcmout returns a count of
 * 0 and leaves both of its arrays untouched.
 */
package unnamed;

/*
 * Stand-in for the bundled Vorbis decoder's synthesis state (block sizes and windows per mode,
 * overlap-add of decoded blocks into PCM), which part 001 lacks. No package on the Maven registry
 * provides it under these types (JOrbis, com.jcraft:jorbis, has its own). It fails to start, so
 * UrlAudioDecoder.open reports the stream as unreadable.
 */
final class DecodeContext {

    /**
     * Set only by init, just before it returns -1.
     */
    VorbisInfo vorbis;
    int modeBits;
    Object[] modeMaps;
    float[][][][][] windows;
    Object[][] windowStates;

    /** Starts synthesis for the stream described by info; 0 on success. */
    int init(VorbisInfo info) {
        vorbis = info;
        return -1;
    }

    /** Adds one decoded block; 0 on success. */
    int submit(Frame2 frame) {
        return -1;
    }

    /** Points pcm[0] at the finished samples per channel (from index[channel]); returns their count. */
    int pcmout(float[][][] pcm, int[] index) {
        return 0;
    }

    /** Marks count samples as consumed; 0 on success. */
    int read(int count) {
        return -1;
    }
}
