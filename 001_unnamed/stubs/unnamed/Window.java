package unnamed;

/*
 * Stand-in for the bundled Vorbis decoder's inverse MDCT (the transform from a block's spectrum
 * back to samples, before windowing), which part 001 lacks. No package on the Maven registry
 * provides it under these types (JOrbis, com.jcraft:jorbis, has its own). It transforms nothing:
 * the output is left as it is.
 */
final class Window {

    /** Inverse transform of in into out. */
    void backward(float[] in, float[] out) {
    }
}
