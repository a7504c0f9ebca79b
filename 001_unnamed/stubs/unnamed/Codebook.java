/*
 * Codebook reading for the Vorbis setup header always fails. unpack returns -1 without reading a
 * single bit from the BitReader, so every codebook counts as an error.
 */
package unnamed;

/*
 * Stand-in for the bundled Vorbis decoder's static codebook (the codebook as stored in the setup
 * header, unpacked into the lengths and VQ values VqCodebook decodes with), which part 001 lacks.
 * No package on the Maven registry provides it under these types (JOrbis, com.jcraft:jorbis, has
 * its own). It unpacks nothing: unpack fails, so VorbisInfo.parseHeader rejects the setup header.
 */
final class Codebook {

    /** Reads one codebook from the setup header; 0 on success, -1 on error. */
    int unpack(BitReader reader) {
        return -1;
    }
}
