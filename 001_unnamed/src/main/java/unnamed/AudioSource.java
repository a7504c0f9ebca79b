/*
 * A codec is opened on a URL, read in chunks or all at once, then cleaned up. AudioDecoder calls
 * open, readRemaining and cleanup in that order.
 */
package unnamed;

import java.net.URL;
import javax.sound.sampled.AudioFormat;

/**
 * A codec: decodes one audio file into PCM chunks for a sound source.
 */
public interface AudioSource {

    boolean open(URL url);

    AudioSample readChunk();

    AudioSample readRemaining();

    boolean isFinished();

    void cleanup();

    AudioFormat getAudioFormat();
}
