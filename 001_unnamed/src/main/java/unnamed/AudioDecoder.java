/*
 * Connects the sound library to OpenAL. init opens OpenAL and places the listener before the base
 * setup runs. createChannel makes one OpenAL source per channel, and createSource decodes
 * non-streamed files into buffers that are cached by filename and reused. The same listener
 * position buffer is handed to every SpatialAudioSource. cleanup releases the base class first,
 * then the buffers, then OpenAL itself.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.AL10;

/**
 * The OpenAL sound library (LWJGL's AL10): one OpenAL source per channel (SourceHandle), 3-D
 * sources (SpatialAudioSource), and one OpenAL buffer per buffered sound file, decoded whole by
 * the codec registered for the file's extension.
 */
public final class AudioDecoder extends DefaultSource {

    private static final int POSITION = AL10.AL_POSITION;
    private static final int ORIENTATION = AL10.AL_ORIENTATION;

    private final FloatBuffer listenerPosition = BufferUtils.createFloatBuffer(3);
    private final FloatBuffer listenerOrientation = BufferUtils.createFloatBuffer(6);
    private final Map<String, IntBuffer> bufferIds = new HashMap<>();
    private final Map<String, AudioSample> samples = new HashMap<>();

    public static String getTitle() {
        return "OpenAL";
    }

    public static String getDescription() {
        return "OpenAL through LWJGL";
    }

    @Override
    public final void init() throws ProcessingException {
        try {
            AL.create();
        }
        catch(LWJGLException e) {
            throw new ProcessingException(e.getMessage(), 4);
        }
        // Reading the error once clears any flag left over from creation, so later alGetError
        // checks in createChannel and loadBuffer see only their own calls.
        AL10.alGetError();
        // flip makes each buffer readable from index 0, with limits of 3 and 6. Later updates use
        // absolute puts, which leave position and limit unchanged.
        listenerPosition.put(new float[]{0.0f, 0.0f, 0.0f}).flip();
        // By default the listener faces -Z with +Y up.
        listenerOrientation.put(new float[]{0.0f, 0.0f, -1.0f, 0.0f, 1.0f, 0.0f}).flip();
        AL10.alListener(POSITION, listenerPosition);
        AL10.alListener(ORIENTATION, listenerOrientation);
        super.init();
    }

    @Override
    protected final AudioDevice createChannel(int type) {
        IntBuffer id = BufferUtils.createIntBuffer(1);
        AL10.alGenSources(id);
        // If alGenSources fails, null is returned instead of a channel.
        if (AL10.alGetError() != AL10.AL_NO_ERROR)
            return null;
        return new SourceHandle(type, id);
    }

    @Override
    protected final SoundSource createSource(boolean priority, boolean streaming, boolean looping, String name, ResourceUrl file, float x, float y, float z, int attenuation, float distance) {
        IntBuffer ids = null;
        AudioSample sample = null;
        // Streaming sources get no buffer and no sample; only whole-file sounds are decoded here.
        if (!streaming) {
            if (!loadBuffer(file))
                return null;
            ids = bufferIds.get(file.getFilename());
            sample = samples.get(file.getFilename());
        }
        return new SpatialAudioSource(listenerPosition, ids, priority, streaming, looping, name, file, sample, x, y, z, attenuation, distance, false);
    }

    /** Decodes the whole file once into an OpenAL buffer. */
    private boolean loadBuffer(ResourceUrl file) {
        String filename = file.getFilename();
        // A cached filename means each file is decoded at most once per library, however many
        // sources play it.
        if (bufferIds.containsKey(filename))
            return true;
        AudioSource codec = ConfigRegistry.findHandler(filename);
        if (codec == null)
            return false;
        codec.open(file.getURL());
        AudioSample sample = codec.readRemaining();
        codec.cleanup();
        // A codec that yields no data or no format leaves nothing cached, and createSource returns
        // null.
        if (sample == null || sample.data == null || sample.format == null)
            return false;
        int format = alFormat(sample.format);
        // Only 8- or 16-bit mono or stereo data can become a buffer.
        if (format < 0)
            return false;
        IntBuffer ids = BufferUtils.createIntBuffer(1);
        AL10.alGenBuffers(ids);
        // OpenAL takes a direct buffer, so the samples are copied into one and flipped to be read
        // from index 0.
        ByteBuffer data = BufferUtils.createByteBuffer(sample.data.length);
        data.put(sample.data).flip();
        // The sample rate is truncated to an int, e.g. 44100.0 becomes 44100.
        AL10.alBufferData(ids.get(0), format, data, (int) sample.format.getSampleRate());
        // On failure, the buffer id is deleted and nothing is cached, so the next request for the
        // same file tries again.
        if (AL10.alGetError() != AL10.AL_NO_ERROR) {
            AL10.alDeleteBuffers(ids);
            return false;
        }
        bufferIds.put(filename, ids);
        samples.put(filename, sample);
        return true;
    }

    /** AL_FORMAT_MONO8/MONO16/STEREO8/STEREO16, or -1 for any other layout. */
    static int alFormat(AudioFormat format) {
        // For example, 2 channels at 16 bits give STEREO16, while 24-bit or six-channel data gives
        // -1.
        int bits = format.getSampleSizeInBits();
        if (format.getChannels() == 1 && (bits == 8 || bits == 16))
            return bits == 8 ? AL10.AL_FORMAT_MONO8 : AL10.AL_FORMAT_MONO16;
        if (format.getChannels() == 2 && (bits == 8 || bits == 16))
            return bits == 8 ? AL10.AL_FORMAT_STEREO8 : AL10.AL_FORMAT_STEREO16;
        return -1;
    }

    @Override
    public final void setListenerPosition(float x, float y, float z) {
        // The absolute puts update the buffer shared with the sources; each source is then updated
        // while holding the same lock that cleanup holds.
        listenerPosition.put(0, x).put(1, y).put(2, z);
        AL10.alListener(POSITION, listenerPosition);
        synchronized(this) {
            for (SoundSource source : sources.values())
                source.onUpdate();
        }
    }

    @Override
    public final void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        listenerOrientation.put(0, lookX).put(1, lookY).put(2, lookZ).put(3, upX).put(4, upY).put(5, upZ);
        AL10.alListener(ORIENTATION, listenerOrientation);
    }

    @Override
    public final synchronized void cleanup() {
        super.cleanup();
        // Buffers are deleted after the base cleanup and before AL.destroy, while OpenAL is still
        // open.
        for (IntBuffer ids : bufferIds.values())
            AL10.alDeleteBuffers(ids);
        bufferIds.clear();
        samples.clear();
        AL.destroy();
    }
}
