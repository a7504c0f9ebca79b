/*
 * Field-only record of one mode's settings, filled in while the setup is parsed.
 */
package unnamed;

/** One Vorbis mode: block size flag, window and transform type (both 0 in Vorbis I), mapping number. */
final class Mode {
    int blockFlag;
    int windowType;
    int transformType;
    int mapping;
}
