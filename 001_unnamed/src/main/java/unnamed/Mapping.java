/*
 * Abstract floor back end with unpack, look, decode and apply steps. The one to use is chosen by
 * index into a static registry.
 */
package unnamed;

/**
 * A floor back end of the Vorbis decoder (the spectral envelope); registry is indexed by the
 * floor type read from the setup header (0 or 1).
 */
abstract class Mapping {

    /**
     * Both entries are separate FloorBackEnd instances, so types 0 and 1 run the same class. An
     * index of 2 or more throws ArrayIndexOutOfBoundsException.
     */
    static Mapping[] registry = {new FloorBackEnd(), new FloorBackEnd()};

    abstract void free();

    /** Reads the floor's setup; null when it is invalid. */
    abstract Object unpack(VorbisInfo info, BitReader reader);

    /** Builds the decode state of one mode from the setup. */
    abstract Object look(DecodeContext context, Mode mode, Object setup);

    /** Reads the floor of one channel from the packet; null when the channel is unused. */
    abstract Object decode(Frame2 frame, Object state, Object previous);

    /** Multiplies the decoded floor curve into the channel's spectrum. */
    abstract int apply(Frame2 frame, Object state, Object decoded, float[] output);
}
