/*
 * Abstract residue back end with unpack, look and decode steps. The one to use is chosen by index
 * into a static registry.
 */
package unnamed;

/**
 * A residue back end of the Vorbis decoder (the spectral fine structure); registry is indexed by
 * the residue type read from the setup header (0, 1 or 2).
 */
abstract class PostProcessor {

    /**
     * Each entry is a ResidueStage built with its own index, so the type number reaches the shared
     * class. Indexes past 2 are out of range.
     */
    static PostProcessor[] registry = {new ResidueStage(0), new ResidueStage(1), new ResidueStage(2)};

    abstract void free();

    /** Reads the residue's setup; null when it is invalid. */
    abstract Object unpack(VorbisInfo info, BitReader reader);

    /** Builds the decode state of one mode from the setup. */
    abstract Object look(DecodeContext context, Mode mode, Object setup);

    /** Decodes the residue of the given channels into their spectra. */
    abstract int decode(Frame2 frame, Object state, float[][] channels, int[] nonzero, int count);
}
