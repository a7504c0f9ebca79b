/*
 * Opens a sampled audio file through Java Sound, converts it on the fly to signed little-endian
 * PCM of 8 or 16 bits, and hands the bytes out as AudioSample blocks. open must run first, since
 * it sets the stream and format that read uses. readChunk and readRemaining differ only in the
 * byte limit they pass to read. finished turns true at the end of the data, on a read error, or
 * when open fails, and from then on read returns null. cleanup closes the stream but keeps the
 * format.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * The second codec: sampled files that Java Sound reads itself (WAV, AU, AIFF), as signed
 * little-endian PCM in chunks of ConfigRegistry.getBufferBytes() bytes.
 */
public final class TextRenderer implements AudioSource {

    private AudioInputStream stream;
    private AudioFormat format;
    private boolean finished;

    @Override
    public final boolean open(URL url) {
        // Closes any stream left from an earlier open, so one object can be reused for another
        // file.
        cleanup();
        finished = false;
        try {
            AudioInputStream in = AudioSystem.getAudioInputStream(url);
            AudioFormat source = in.getFormat();
            // Keeps the rate and channels, and turns any sample size other than 8 into 16. The
            // frame size is channels times bytes per sample, so 2 channels at 16 bits give 4 bytes
            // per frame.
            AudioFormat target = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, source.getSampleRate(),
                    source.getSampleSizeInBits() == 8 ? 8 : 16, source.getChannels(),
                    source.getChannels() * (source.getSampleSizeInBits() == 8 ? 1 : 2), source.getSampleRate(), false);
            // AudioSystem throws IllegalArgumentException when it has no such conversion, and the
            // catch treats that like an unreadable file.
            stream = AudioSystem.getAudioInputStream(target, in);
            format = target;
            return true;
        }
        catch(UnsupportedAudioFileException | IOException | IllegalArgumentException e) {
            finished = true;
            return false;
        }
    }

    @Override
    public final AudioSample readChunk() {
        return read(ConfigRegistry.getBufferBytes());
    }

    @Override
    public final AudioSample readRemaining() {
        return read(Integer.MAX_VALUE);
    }

    private AudioSample read(int limit) {
        if (stream == null || finished)
            return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // AudioInputStream reads only whole frames, so the buffer holds a whole number of them:
        // for 6-byte frames that is 4096 - 4096 % 6 = 4092. Math.max keeps a frame size of 0 or -1
        // from dividing by zero.
        byte[] chunk = new byte[4096 - 4096 % Math.max(1, format.getFrameSize())];
        try {
            // Loops until limit bytes are gathered or the stream ends, so the Integer.MAX_VALUE
            // from readRemaining means read to the end.
            while (out.size() < limit) {
                int n = stream.read(chunk, 0, Math.min(chunk.length, limit - out.size()));
                if (n < 0) {
                    finished = true;
                    break;
                }
                out.write(chunk, 0, n);
            }
        }
        catch(IOException e) {
            finished = true;
        }
        // Gives null rather than an empty sample, so a caller's loop stops once the data is used
        // up.
        if (out.size() == 0)
            return null;
        return new AudioSample(out.toByteArray(), format);
    }

    @Override
    public final boolean isFinished() {
        return finished;
    }

    @Override
    public final void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            }
            catch(IOException e) {
            }
        }
        // format stays set, so getAudioFormat still answers after cleanup.
        stream = null;
    }

    @Override
    public final AudioFormat getAudioFormat() {
        return format;
    }
}
