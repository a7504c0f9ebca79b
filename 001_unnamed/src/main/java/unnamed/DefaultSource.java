/*
 * Keeps named sound sources and hands them channels from two fixed pools, one for buffered sources
 * and one for streamed ones. init fills the pools and starts the streaming thread, so it must run
 * before play can find a channel; cleanup undoes both. Every source operation is synchronized on
 * the library, so calls from different threads are serialized. play binds a source to an idle or
 * reclaimable channel and also queues streamed sources on the streamer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The sound library the sound system drives: its sources by name, a pool of channels for
 * buffered sounds and one for streamed sounds, and the streaming thread. This base library
 * reaches no sound card (its channels are plain AudioDevices); a library that does extends it and
 * overrides createChannel and createSource.
 */
public class DefaultSource {

    /**
     * Keyed by source name, with at most one source per name, because newSource removes any old
     * entry first.
     */
    protected final Map<String, SoundSource> sources = new HashMap<>();
    private final List<AudioDevice> normalChannels = new ArrayList<>();
    private final List<AudioDevice> streamingChannels = new ArrayList<>();
    private PageLoader streamer;

    /** Short name of the library (read through ConfigRegistry.getDefaultTag). */
    public static String getTitle() {
        return "No sound";
    }

    /** Description of the library (read through ConfigRegistry.getDefaultPrefix). */
    public static String getDescription() {
        return "Silent library";
    }

    /** Opens the library: fills the channel pools and starts the streaming thread. */
    public void init() throws ProcessingException {
        // The base createChannel never returns null, so here the pools reach the full counts from
        // ConfigRegistry; an overriding library can stop a pool early by returning null.
        for (int i = 0; i < ConfigRegistry.getMaxLength(); i++) {
            AudioDevice channel = createChannel(0);
            if (channel == null)
                break;
            normalChannels.add(channel);
        }
        for (int i = 0; i < ConfigRegistry.getRetryCount(); i++) {
            AudioDevice channel = createChannel(1);
            if (channel == null)
                break;
            streamingChannels.add(channel);
        }
        streamer = new PageLoader();
        // As a daemon, the streaming thread does not keep the JVM alive on its own.
        streamer.setDaemon(true);
        streamer.start();
    }

    /** A channel of the given type (0 buffered, 1 streamed), or null when no more can be had. */
    protected AudioDevice createChannel(int type) {
        return new AudioDevice(type);
    }

    /** A source for the file; the file is decoded when it is played. */
    protected SoundSource createSource(boolean priority, boolean streaming, boolean looping, String name, ResourceUrl file, float x, float y, float z, int attenuation, float distance) {
        return new SoundSource(priority, streaming, looping, name, file, null, x, y, z, attenuation, distance, false);
    }

    public synchronized void newSource(boolean priority, boolean streaming, boolean looping, String name, ResourceUrl file, float x, float y, float z, int attenuation, float distance) {
        // Replacing a name stops and frees the old source first. If createSource then returns
        // null, the name stays unbound.
        removeSource(name);
        SoundSource source = createSource(priority, streaming, looping, name, file, x, y, z, attenuation, distance);
        if (source != null)
            sources.put(name, source);
    }

    public synchronized void removeSource(String name) {
        SoundSource old = sources.remove(name);
        if (old != null) {
            // The map entry is already gone and the method holds the lock, so no other call can
            // reach the source while it is stopped, deactivated and freed.
            old.stop();
            old.deactivate();
            old.cleanup();
        }
    }

    /** Gives the source a channel (an idle one first, else one not held by a priority source) and plays it. */
    public synchronized void play(String name) {
        SoundSource source = sources.get(name);
        if (source == null)
            return;
        AudioDevice channel = source.channel;
        // A source keeps its channel only while that channel still names it as listener. Once
        // another source has taken the channel, a new one is sought.
        if (channel == null || channel.listener != source) {
            List<AudioDevice> pool = source.streaming ? streamingChannels : normalChannels;
            // Two passes run: first for an idle channel, then for one held by a non-priority
            // source. For example, with two buffered channels both playing priority sources, both
            // passes return null and the call does nothing.
            channel = findChannel(pool, true);
            if (channel == null)
                channel = findChannel(pool, false);
            if (channel == null)
                return;
            if (channel.listener != null)
                channel.listener.deactivate();
            channel.listener = source;
        }
        source.activate();
        source.play(channel);
        if (source.streaming && streamer != null) {
            // The interrupt wakes the streamer thread if it is sleeping or waiting, so it can pick
            // up the newly queued source.
            streamer.enqueue(source);
            streamer.interrupt();
        }
    }

    /** A channel whose source is idle, or else (idleOnly false) one whose source is not a priority source. */
    private static AudioDevice findChannel(List<AudioDevice> pool, boolean idleOnly) {
        for (AudioDevice candidate : pool) {
            SoundSource holder = candidate.listener;
            // A null or stopped holder qualifies on either pass. A playing holder qualifies only
            // on the second pass, and only if it is not a priority source.
            if (holder == null || !holder.isPlaying() || (!idleOnly && !holder.priority))
                return candidate;
        }
        return null;
    }

    public synchronized void stop(String name) {
        // This only stops the source; it stays in the map, so a later play can start it again.
        SoundSource source = sources.get(name);
        if (source != null)
            source.stop();
    }

    public synchronized boolean playing(String name) {
        SoundSource source = sources.get(name);
        return source != null && source.isPlaying();
    }

    public synchronized void setPitch(String name, float pitch) {
        SoundSource source = sources.get(name);
        if (source != null)
            source.setPitch(pitch);
    }

    /** The source's own volume (its gain is worked out from the distance on each update). */
    public synchronized void setVolume(String name, float volume) {
        SoundSource source = sources.get(name);
        if (source != null) {
            // The volume is kept in the source's rolloff field, and onUpdate runs at once instead
            // of waiting for the next update.
            source.rolloff = volume;
            source.onUpdate();
        }
    }

    public synchronized void setPosition(String name, float x, float y, float z) {
        SoundSource source = sources.get(name);
        if (source != null)
            source.setPosition(x, y, z);
    }

    public void setListenerPosition(float x, float y, float z) {
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
    }

    /** Stops and frees every source, the channels and the streaming thread. */
    public synchronized void cleanup() {
        if (streamer != null) {
            // kill comes first; the interrupt then wakes the thread if it is sleeping or waiting,
            // so it can see that it was killed.
            streamer.kill();
            streamer.interrupt();
            streamer = null;
        }
        for (Iterator<SoundSource> i = sources.values().iterator(); i.hasNext(); ) {
            SoundSource source = i.next();
            source.stop();
            source.cleanup();
            // Removing through the iterator empties the map during the loop without a
            // ConcurrentModificationException.
            i.remove();
        }
        for (AudioDevice channel : normalChannels)
            channel.cleanup();
        for (AudioDevice channel : streamingChannels)
            channel.cleanup();
        // With both pools empty, a later play finds no channel and returns without playing.
        normalChannels.clear();
        streamingChannels.clear();
    }
}
