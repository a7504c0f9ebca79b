/*
 * A residue back end that does no work for any type it is built with. unpack and look return null,
 * and decode returns 0 for any input.
 */
package unnamed;

/*
 * Stand-in for the bundled Vorbis decoder's residue back ends (types 0, 1 and 2), which part 001
 * lacks. No package on the Maven registry provides them under these types (JOrbis,
 * com.jcraft:jorbis, decodes Vorbis under its own classes). It accepts no setup, so a stream is
 * rejected by VorbisInfo.parseHeader instead of being decoded.
 */
final class ResidueStage extends PostProcessor {

    final int type;

    ResidueStage(int type) {
        this.type = type;
    }

    @Override
    void free() {
    }

    @Override
    Object unpack(VorbisInfo info, BitReader reader) {
        return null;
    }

    @Override
    Object look(DecodeContext context, Mode mode, Object setup) {
        return null;
    }

    @Override
    int decode(Frame2 frame, Object state, float[][] channels, int[] nonzero, int count) {
        // Leaves channels and nonzero as they are, for any count.
        return 0;
    }
}
