/*
 * Implements a back end whose every step is empty: free does nothing, and both setup methods
 * return an empty string.
 */
package unnamed;

/**
 * The time back end of the Vorbis decoder; Vorbis I has only type 0, which carries no data and
 * does nothing, so this class is that back end.
 */
class PreProcessor {

    static PreProcessor[] registry = {new PreProcessor()};

    /** Frees the setup (nothing to free). */
    void free() {
    }

    /** Reads the setup: type 0 has none. */
    Object unpack() {
        return "";
    }

    /** Builds the decode state: type 0 has none. */
    Object look() {
        return "";
    }
}
