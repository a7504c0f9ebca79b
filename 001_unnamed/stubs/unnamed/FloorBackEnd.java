/*
 * A floor back end that accepts no setup and produces nothing. unpack, look and decode return
 * null, and apply returns 0, whatever they are given.
 */
package unnamed;

/*
 * Stand-in for the bundled Vorbis decoder's floor back ends (types 0 and 1), which part 001 lacks.
 * No package on the Maven registry provides it under these types (JOrbis, com.jcraft:jorbis,
 * decodes Vorbis under its own classes). It accepts no setup, so a stream that uses either floor is
 * rejected by VorbisInfo.parseHeader instead of being decoded.
 */
final class FloorBackEnd extends Mapping {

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
    Object decode(Frame2 frame, Object state, Object previous) {
        return null;
    }

    @Override
    int apply(Frame2 frame, Object state, Object decoded, float[] output) {
        // Leaves output untouched, so a caller's buffer keeps its previous contents.
        return 0;
    }
}
