/*
 * Abstract back end with a setup-reading step, a state-building step and a per-frame decode step.
 * The one to use is chosen by index into a static registry.
 */
package unnamed;

/**
 * A mapping back end of the Vorbis decoder (channel coupling, submaps); registry is indexed by the
 * mapping type read from the setup header (type 0 only: ChannelDecoder).
 */
abstract class Floor {

    /**
     * The array has one entry, so only index 0 is valid; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    static Floor[] registry = {new ChannelDecoder()};

    /** Frees what the back end holds. */
    abstract void reset();

    /** Reads the mapping's setup; null when it is invalid. */
    abstract Object readBlockParams(VorbisInfo info, BitReader reader);

    /** Builds the decode state of one mode from the setup. */
    abstract Object buildState(DecodeContext context, Mode mode, Object setup);

    /** Decodes one audio packet into frame.buffers. */
    abstract int processFrame(Frame2 frame, Object state);
}
