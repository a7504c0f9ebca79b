/*
 * Field-only holder with no methods; whatever parses the comment header fills it in.
 */
package unnamed;

/** The Vorbis comment header: vendor string and user comments (raw bytes with their lengths). */
final class ChannelState {
    byte[] vendor;
    int commentCount;
    byte[][] comments;
    int[] commentLengths;
}
