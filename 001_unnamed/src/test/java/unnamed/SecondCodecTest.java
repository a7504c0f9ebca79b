/*
 * Writes WAV files to a temporary folder and runs TextRenderer over them. A 16-bit stereo file
 * must come back as chunks no larger than the configured size that together hold all its PCM
 * bytes. A file of three junk bytes must fail to open and then yield nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Path;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SecondCodecTest {

    @Test
    void wavIsStreamedInChunksOfTheConfiguredSize(@TempDir Path dir) throws Exception {
        AudioFormat format = new AudioFormat(22050f, 16, 2, true, false);
        // 100000 frames of 2 channels at 2 bytes each make 400000 bytes of silence.
        byte[] pcm = new byte[100000 * 4];
        File wav = dir.resolve("tone.wav").toFile();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, 100000), AudioFileFormat.Type.WAVE, wav);

        TextRenderer codec = new TextRenderer();
        assertTrue(codec.open(wav.toURI().toURL()));
        // 16-bit input keeps 16 bits through the conversion in open.
        assertEquals(16, codec.getAudioFormat().getSampleSizeInBits());
        int total = 0;
        AudioSample chunk;
        // readChunk returns null once the data is used up, which ends the loop.
        while ((chunk = codec.readChunk()) != null) {
            assertTrue(chunk.data.length <= ConfigRegistry.getBufferBytes());
            total += chunk.data.length;
        }
        // Chunking neither loses nor adds bytes: the total equals the 400000 bytes written.
        assertEquals(pcm.length, total);
        assertTrue(codec.isFinished());
        codec.cleanup();
    }

    @Test
    void unreadableFileIsRefused(@TempDir Path dir) throws Exception {
        File junk = dir.resolve("junk.wav").toFile();
        java.nio.file.Files.write(junk.toPath(), new byte[]{1, 2, 3});
        TextRenderer codec = new TextRenderer();
        assertFalse(codec.open(junk.toURI().toURL()));
        // open failed, so there is no stream and read returns null at once.
        assertNull(codec.readRemaining());
    }
}
