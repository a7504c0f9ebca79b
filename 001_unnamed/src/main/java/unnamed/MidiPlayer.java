/*
 * Plays MIDI sequences through javax.sound.midi by keeping one Sequencer wired to a synthesizer or
 * a MIDI output device, and switches between tracks held in a playlist guarded by its own lock.
 * Transport calls act on the shared sequencer. meta receives end-of-track events and, together
 * with the fade state stepped by updateFade, decides whether to repeat the sequence, move to the
 * playlist head or stop. The idle flag is held true while the sequencer is rebuilt, so play, stop,
 * pause and rewind return without acting. Many operations, from list edits to device lookup and
 * printing, go through static helpers that link a CallSite into CallLinkage.cells on first use and
 * then invoke its target with exact types. applyVolume folds gain, both fade levels and a master
 * factor into one MIDI channel-volume value.
 */
package unnamed;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaEventListener;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;

/**
 * MIDI playback engine. Manages the sequencer, synthesizer and playlist.
 */
public final class MidiPlayer implements MetaEventListener {

    /**
     * Passed to printException for every logged exception; cleanup sets it to null.
     */
    private ConsolePrinter logger;

    /**
     * Accessed solely through setCurrentTrack, which synchronizes on this player; advancePlaylist
     * and restartWith replace it before loading a sequence.
     */
    private ResourceUrl currentTrack;
    /**
     * Normally read and written through setCurrentName; meta reads the field directly when
     * printing its status line.
     */
    private String currentName;

    /**
     * Null until openSequencer succeeds and again after cleanup; every transport method checks it
     * before acting.
     */
    private Sequencer sequencer = null;
    /**
     * When non-null, applyVolume writes channel volume straight to its channels; connectReceiver
     * and applyVolume set it to the sequencer itself when the sequencer implements Synthesizer.
     */
    private Synthesizer synthesizer = null;
    /**
     * Output device found by name in connectReceiver; applyVolume sends volume messages to it only
     * while synthesizer is null.
     */
    private MidiDevice fallbackDevice = null;
    /**
     * Last sequence read by loadSequence and handed to the sequencer.
     */
    private javax.sound.midi.Sequence sequence = null;
    /**
     * When true, meta restarts the finished sequence unless the playlist supplies another track;
     * when false it stops and rewinds instead.
     */
    private boolean looping = true;
    /**
     * Kept within 0..1 by applyVolume, which clamps the stored value before using it.
     */
    private float gain = 1.0f;
    /**
     * True while the engine is built or rebuilt; play, stop, pause and rewind read it through
     * setIdle and return at once while it is true.
     */
    private boolean idle = true;

    /**
     * Raw list whose elements are cast to ResourceUrl; created lazily under playlistLock, null
     * until the first add and again after cleanup.
     */
    private java.util.LinkedList playlist = null;
    /**
     * Monitor for the playlist; advancePlaylist takes it while already holding this player's
     * monitor, so code that holds playlistLock must not then lock the player.
     */
    private final Object playlistLock = new Object();
    
    /**
     * Share of the fade-out still left, counting down from 1; -1 means no fade-out is running.
     * Protected in a final class, so only package code can reach it besides this class.
     */
    protected float fadeOutLevel = -1;
    /**
     * Fade-in progress from 0 to 1; 1 means fully faded in and no fade-in is running.
     */
    protected float fadeInLevel = 1f;
    /**
     * Fade-out length that each elapsed-time delta is divided by to get the per-tick step; zero
     * makes updateFade switch tracks on its first tick.
     */
    private long fadeOutMicros = 0;
    /**
     * Fade-in length used the same way; zero makes the fade-in jump straight to full level.
     */
    private long fadeInMicros = 0;
    /**
     * Timestamp of the previous fade tick from the clock helpers, so each tick measures only the
     * time since the one before.
     */
    private long lastTickMicros = 0;

    /**
     * Created on the first fade request and reused afterwards; cleanup cancels it, waits for it
     * and drops the reference.
     */
    private PlaybackTask playbackTask = null;

    /**
     * Builds the whole engine with idle held true so no transport call can act on a half-made
     * sequencer: it stores the arguments, opens a sequencer, loads the current track, wires an
     * output and applies volume. Playback does not start here; a later play() call starts it.
     */
    public MidiPlayer(boolean looping, String currentName, ResourceUrl currentTrack) {
        setIdle(true, true);
        this.logger = createLogger();
        setCurrentTrack(true, currentTrack);
        setCurrentName(true, currentName);
        setLooping(true, looping);
        openSequencer();
        // setCurrentTrack(false, null) only reads the track just stored; a failed URL lookup or
        // load is reported inside loadSequence and construction carries on.
        loadSequence(resolveTrackUrl(setCurrentTrack(false, null)));
        // Output is wired after the sequence is loaded and before volume, because applyVolume
        // needs synthesizer or fallbackDevice set to pick its route.
        connectReceiver();
        applyVolume();
        // Clearing idle last is what enables play, stop, pause and rewind.
        setIdle(true, false);
    }

    /**
     * Releases sequencer resources and asks the playback task to stop.
     */
    public final void cleanup() {
        // Holding idle true during teardown makes concurrent transport calls return early instead
        // of touching a sequencer that is being closed.
        setIdle(true, true);
        setLooping(true, true);

        if (sequencer != null) {
            // Stop, close and listener removal share one try, so an exception from stop or close
            // skips the later steps and is dropped.
            try {
                sequencer.stop();
                sequencer.close();
                sequencer.removeMetaEventListener(this);
            } catch (Exception ignored) {}
        }

        // The references are dropped after the sequencer is closed; later transport calls see a
        // null sequencer and return without acting.
        logger = null;
        sequencer = null;
        synthesizer = null;
        sequence = null;

        // The playlist is emptied and discarded under its lock, so a concurrent addTrack either
        // adds before the clear or creates a fresh list afterwards.
        synchronized (playlistLock) {
            if (playlist != null) {
                clearPlaylist(playlist);
            }
            playlist = null;
        }

        // Wait a bounded time for the playback task to finish.
        if (playbackTask != null) {
            // Set when cancelling or awaiting throws; in that case the polling below is skipped
            // and an error is reported straight away.
            boolean cancelHadTrouble = false;
            try {
                cancelTask(playbackTask);
                awaitTask(playbackTask);
            } catch (Exception ex) {
                cancelHadTrouble = true;
            }

            if (!cancelHadTrouble) {
                // Fifty attempts of 100 ms bound the wait to about five seconds.
                final int maxWaitAttempts = 50;
                // The loop ends as soon as isTaskActive reports false; an interrupted sleep just
                // ends that attempt early and the loop continues.
                for (int attempt = 0; attempt < maxWaitAttempts && isTaskActive(playbackTask); attempt++) {
                    try {
                        sleepMillis(100);
                    } catch (InterruptedException ignored) {}
                }
            }

            // An error is reported if the task could not be cancelled or still reports busy after
            // the wait.
            if (cancelHadTrouble || isTaskBusy(playbackTask)) {
                reportError(StringDecoderA.decode(""));
                printCleanupError(StringDecoderA.decode(""), 0);
            }
        }

        // Dropping the reference means the next fade request builds and registers a new task.
        playbackTask = null;
        setIdle(true, false);
    }

    /**
     * Adds a track to the internal playlist.
     */
    public final void addTrack(ResourceUrl track) {
        // A null track is reported and ignored, so this path never adds a null entry.
        if (track == null) {
            reportError(StringDecoderC.decode(""));
            return;
        }

        // The list is created lazily inside the lock so two first callers cannot each make their
        // own list.
        synchronized (playlistLock) {
            if (playlist == null) {
                playlist = new java.util.LinkedList();
            }
            addToPlaylist(playlist, track);
        }
    }

    /**
     * Removes a track with the given name from the internal playlist.
     */
    public final void removeTrack(String name) {
        // Rejects null and any name that stringEqualsEmpty matches against its literal, before the
        // lock is taken.
        if (name == null || stringEqualsEmpty(name, "")) {
            reportError(StringDecoderA.decode(""));
            return;
        }

        synchronized (playlistLock) {
            if (playlist != null) {
                // Only the first entry whose trackName matches is removed; later duplicates stay.
                // Removal goes through the iterator so the walk over the list stays valid.
                java.util.ListIterator iterator = playlistIterator(playlist);
                while (iterator.hasNext()) {
                    ResourceUrl track = (ResourceUrl) iterator.next();
                    if (nameMatches(trackName(track), name)) {
                        iterator.remove();
                        // Returning here releases playlistLock as the synchronized block exits.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Fades out the current sequence, then switches to the given track without a fade-in.
     */
    public final void playFadeIn(ResourceUrl trackUrl, long millisToFadeOut) {
        // A negative fade length is reported and nothing else changes.
        if (millisToFadeOut < 0) {
            reportError(StringDecoderA.decode(""));
            return;
        }

        // The fade-in length is zero, so once the fade-out ends, updateFade raises fadeInLevel
        // straight to 1 on its next tick.
        fadeOutMicros = millisToFadeOut;
        fadeInMicros = 0;
        // Setting fadeOutLevel to 1 starts a fade-out from full level; updateFade counts it down.
        fadeOutLevel = 1f;
        // The clock is sampled now so the first tick's delta counts only time since this request.
        lastTickMicros = nanoTimeStart();

        synchronized (playlistLock) {
            if (playlist != null) {
                // The queue is replaced, not appended to: with a null trackUrl the list ends up
                // empty, so when the fade-out finishes advancePlaylist returns false and stop()
                // runs, giving a plain fade to silence.
                clearPlaylistForFadeIn(playlist);
            }

            if (trackUrl != null) {
                if (playlist == null) {
                    playlist = new java.util.LinkedList();
                }
                addToPlaylistForFadeIn(playlist, trackUrl);
            }
        }

        // The task is created and registered only once; later requests reuse it and only start it
        // again.
        if (playbackTask == null) {
            playbackTask = new PlaybackTask(this, (byte) 0);
            registerTask(playbackTask);
        }
        startTask(playbackTask);
    }

    /**
     * Fades out the current sequence, then fades in the given track.
     */
    public final void playWithFades(ResourceUrl trackUrl, long millisToFadeOut, long millisToFadeIn) {
        // Unlike playFadeIn, a null track is rejected here before any fade state changes.
        if (trackUrl == null) {
            reportError(StringDecoderA.decode(""));
            return;
        }
        // Both lengths must be non-negative; zero is allowed and makes that phase finish on its
        // first tick.
        if (millisToFadeOut < 0 || millisToFadeIn < 0) {
            reportError(StringDecoderA.decode(""));
            return;
        }

        // Worked example: with millisToFadeOut 2000 and tick deltas of 500, updateFade subtracts
        // 0.25 per tick, so fadeOutLevel goes 1, 0.75, 0.5, 0.25 and reaches 0 on the fourth tick,
        // where the track switch happens.
        fadeOutMicros = millisToFadeOut;
        fadeInMicros = millisToFadeIn;
        fadeOutLevel = 1f;
        // Sampling the clock here means the first tick counts only time elapsed since this call.
        lastTickMicros = nanoTimeForFades();

        synchronized (playlistLock) {
            if (playlist == null) {
                playlist = new java.util.LinkedList();
            }

            // The list is cleared and the new track appended, so it becomes the entry at index 0
            // that advancePlaylist reads.
            clearPlaylistForFades(playlist);
            addToPlaylistForFades(playlist, trackUrl);
        }

        // Same once-only creation as in playFadeIn; this path uses its own register and start
        // helpers, each linked into its own call-site slot.
        if (playbackTask == null) {
            playbackTask = new PlaybackTask(this, (byte) 0);
            registerTaskFades(playbackTask);
        }
        startTaskFades(playbackTask);
    }

    /**
     * Updates the current fade levels based on elapsed time.
     */
    private synchronized boolean updateFade() {
        // Both levels at rest (-1 and 1) means no fade is running, so no clock is read and nothing
        // changes; false tells callers no fade-out is in progress.
        if (fadeOutLevel == -1f && fadeInLevel == 1f) {
            return false;
        }

        // lastTickMicros moves forward on every tick, so the delta never counts the same interval
        // twice.
        final long now = nanoTimeTick();
        final long deltaMicros = now - lastTickMicros;
        lastTickMicros = now;

        // fadeOutLevel >= 0 marks an active fade-out, which takes priority over any fade-in.
        if (fadeOutLevel >= 0) {
            // A zero-length fade-out switches at once, so the division below never sees a zero
            // divisor.
            if (fadeOutMicros == 0) {
                fadeOutLevel = -1;
                // fadeInLevel is set to 0 before advancePlaylist, so the applyVolume call inside
                // it computes volume 0 and the new track starts silent; later ticks fade it in.
                fadeInLevel = 0;
                // With nothing queued the sequence is stopped; rewind then runs either way,
                // putting the sequence, new or old, back at position 0.
                if (!advancePlaylist()) {
                    stop();
                }
                rewind();
                applyVolume();
                return false;
            }

            // Each tick removes delta/fadeOutMicros from the level; for example a delta of 250
            // against a length of 1000 removes 0.25.
            final float step = (float) deltaMicros / (float) fadeOutMicros;
            fadeOutLevel -= step;
            // Reaching or passing 0 ends the fade-out with the same switch as the zero-length
            // case.
            if (fadeOutLevel <= 0) {
                fadeOutLevel = -1;
                fadeInLevel = 0;
                if (!advancePlaylist()) {
                    stop();
                }
                rewind();
                applyVolume();
                return false;
            }

            // Still fading: volume is lowered and true tells meta the fade-out is still running,
            // so it does not advance the playlist.
            applyVolume();
            return true;
        }

        // A fade-in runs only after the fade-out has finished, because every path through the
        // fade-out branch above returns.
        if (fadeInLevel < 1f) {
            fadeOutLevel = -1;
            // A zero length snaps the level to full at once.
            if (fadeInMicros == 0) {
                fadeOutLevel = -1;
                fadeInLevel = 1f;
            } else {
                // The level rises by delta/fadeInMicros and is clamped at 1, which also marks the
                // fade as done; with length 1000 and deltas of 400 it goes 0.4, 0.8, then 1.2
                // clamped to 1.
                final float step = (float) deltaMicros / (float) fadeInMicros;
                fadeInLevel += step;
                if (fadeInLevel >= 1f) {
                    fadeOutLevel = -1;
                    fadeInLevel = 1f;
                }
            }
            // Fade-in ticks return false, so meta treats a sequence end during a fade-in as a
            // normal end.
            applyVolume();
            return false;
        }

        return false;
    }
    
    /**
     * Makes the playlist head the current track and restarts the sequencer on it, returning true
     * once a sequencer exists and start has been called, even if loadSequence reported a failure.
     * It locks this player and then playlistLock; updateFade calls it while already holding this
     * player's monitor, which the reentrant monitor allows. A missing or empty playlist returns
     * false with no side effects.
     */
    private synchronized boolean advancePlaylist() {
        synchronized (playlistLock) {
            if (playlist == null || playlistSize(playlist) <= 0) {
                return false;
            }

            // The entry at index 0 becomes the current track.
            setCurrentTrack(true, (ResourceUrl) playlistGet(playlist, 0));

            // idle is held true while the sequencer is stopped and reloaded, so transport calls
            // from other threads are ignored meanwhile.
            setIdle(true, true);
            if (sequencer == null) {
                openSequencer();
            } else {
                // Stopping, rewinding and removing the listener first keeps the old sequence's
                // end-of-track from reaching meta during the switch.
                sequencer.stop();
                sequencer.setMicrosecondPosition(0);
                sequencer.removeMetaEventListener(this);
                try {
                    // The 100 ms pause separates the stop from loading the next sequence; an
                    // interrupt only shortens it and is not rethrown.
                    sleepAfterStop(100);
                } catch (InterruptedException ignored) {}
            }

            // openSequencer may still leave the sequencer null; idle must be cleared here before
            // returning, or the transport methods would stay disabled.
            if (sequencer == null) {
                reportError(StringTable.decode(""));
                setIdle(true, false);
                return false;
            } else {
                // The URL comes from the track made current above.
                loadSequence(resolveSequenceUrl(setCurrentTrack(false, null)));
                sequencer.start();
                applyVolume();
                // The listener removed above is added back so the next end-of-track reaches meta.
                sequencer.addMetaEventListener(this);
                setIdle(true, false);
                return true;
            }
        }
    }

    /**
     * Plays the loaded sequence.
     */
    public final void play() {
        // setIdle(false, false) only reads the flag; while the engine is being rebuilt the call is
        // dropped, not queued.
        if (setIdle(false, false)) {
            return;
        }

        if (sequencer == null) {
            return;
        }

        try {
            // The sequencer is started before the listener is registered.
            sequencer.start();
            sequencer.addMetaEventListener(this);
        } catch (Exception ex) {
            // A failure is reported three ways: an error line, the exception log and
            // reportPlayFailure with a ProcessingException built from the exception's message.
            reportError(StringDecoderA.decode(""));
            logException(ex);
            reportPlayFailure(new ProcessingException(playFailureMessage(ex)));
        }
    }

    /**
     * Stops the loaded sequence and rewinds it.
     */
    public final void stop() {
        // Ignored while idle is true, like the other transport calls.
        if (setIdle(false, false)) {
            return;
        }

        if (sequencer == null) {
            return;
        }

        try {
            // Rewinding to 0 makes the next play() start from the beginning, and removing the
            // listener keeps meta from reacting to this sequence until play() adds it back.
            sequencer.stop();
            sequencer.setMicrosecondPosition(0);
            sequencer.removeMetaEventListener(this);
        } catch (Exception ex) {
            // Failures go through the same three reporting steps as in play, ending in
            // reportStopFailure.
            reportError(StringDecoderC.decode(""));
            logException(ex);
            reportStopFailure(new ProcessingException(stopFailureMessage(ex)));
        }
    }

    /**
     * Pauses the loaded sequence without rewinding it.
     */
    public final void pause() {
        if (setIdle(false, false)) {
            return;
        }

        if (sequencer == null) {
            return;
        }

        try {
            // Only stops the sequencer: position and the meta listener are kept, so play() resumes
            // from the same point.
            sequencer.stop();
        } catch (Exception ex) {
            // Reported like play and stop, ending in reportPauseFailure.
            reportError(StringDecoderC.decode(""));
            logException(ex);
            reportPauseFailure(new ProcessingException(pauseFailureMessage(ex)));
        }
    }

    /**
     * Rewinds the loaded sequence to the beginning.
     */
    public final void rewind() {
        if (setIdle(false, false)) {
            return;
        }

        if (sequencer == null) {
            return;
        }

        try {
            // Moves to the start without stopping, so a playing sequence carries on from the
            // beginning.
            sequencer.setMicrosecondPosition(0);
        } catch (Exception ex) {
            // Reported like the other transport failures, ending in reportRewindFailure.
            reportError(StringDecoderC.decode(""));
            logException(ex);
            reportRewindFailure(new ProcessingException(rewindFailureMessage(ex)));
        }
    }

    /**
     * Sets the gain for the loaded sequence.
     */
    public final void setGain(float gain) {
        // The raw value is stored; applyVolume clamps it to 0..1 and writes the clamped value
        // back, so a gain of 1.5 becomes 1.
        this.gain = gain;
        applyVolume();
    }

    /**
     * Restarts playback with new parameters and clears the playlist.
     *
     * @param looping whether the sequence should repeat when finished
     * @param currentName the new track name
     * @param currentTrack the new track to play
     */
    public final void restartWith(boolean looping, String currentName, ResourceUrl currentTrack) {
        // Holds idle true for the whole swap, as the constructor does, so transport calls are
        // ignored until it finishes.
        setIdle(true, true);

        setCurrentTrack(true, currentTrack);
        setCurrentName(true, currentName);
        // The fade levels are left as they are, so a fade already running keeps being applied to
        // the new track.
        setLooping(true, looping);
        // The queue is emptied but the list object is kept for later additions.
        synchronized (playlistLock) {
            if (playlist != null) {
                clearPlaylistOnRestart(playlist);
            }
        }

        // A missing sequencer is reopened; an existing one is stopped, rewound and detached from
        // meta before the new sequence is loaded.
        if (sequencer == null) {
            openSequencer();
        } else {
            sequencer.stop();
            sequencer.setMicrosecondPosition(0);
            sequencer.removeMetaEventListener(this);
            try {
                // Same 100 ms pause as in advancePlaylist between stopping and loading.
                sleepAfterRestart(100);
            } catch (InterruptedException ignored) {}
        }

        if (sequencer == null) {
            // With no sequencer the failure is reported and idle is still cleared below.
            reportError(StringDecoderB.decode(""));
        } else {
            loadSequence(resolveRestartUrl(setCurrentTrack(false, null)));
            // Unlike the constructor, restartWith starts playback right after loading.
            sequencer.start();
            applyVolume();
            sequencer.addMetaEventListener(this);
        }

        setIdle(true, false);
    }

    /** Returns whether the sequence repeats. */
    private synchronized boolean setLooping(boolean update, boolean looping) {
        // Combined setter and getter: update true stores the argument, and either way the current
        // value is returned, all under this player's monitor.
        if (update) {
            this.looping = looping;
        }
        return this.looping;
    }

    /** Returns whether the engine is idle. */
    private synchronized boolean setIdle(boolean update, boolean idle) {
        // Same read-or-write pattern; callers pass (false, false) to read and (true, x) to set.
        if (update) {
            this.idle = idle;
        }
        return this.idle;
    }

    /** Returns the active asset name. */
    public final String getCurrentName() {
        // Reads through the synchronized accessor rather than the field.
        return setCurrentName(false, null);
    }

    /** Returns the active asset name. */
    private synchronized String setCurrentName(boolean update, String currentName) {
        // With update false the argument is ignored, which is why readers pass null.
        if (update) {
            this.currentName = currentName;
        }
        return this.currentName;
    }

    /** Returns the active asset location. */
    private synchronized ResourceUrl setCurrentTrack(boolean update, ResourceUrl currentTrack) {
        // Same pattern; setCurrentTrack(false, null) serves throughout as a plain read.
        if (update) {
            this.currentTrack = currentTrack;
        }
        return this.currentTrack;
    }

    /** Handles end-of-track events from the sequencer. */
    @Override
    public final void meta(javax.sound.midi.MetaMessage message) {
        // Type 47 (0x2F) is the standard MIDI end-of-track meta event; every other meta message is
        // ignored.
        if (metaType(message) != 47) {
            return;
        }

        // The status line carries the current name and the playlist size, or 0 when no playlist
        // exists.
        logPlaybackStatus(currentName, playlist == null ? 0 : playlistSizeForMeta(playlist));

        // In looping mode the finished sequence is restarted from 0 unless a queued track takes
        // over.
        if (looping) {
            // A running fade-out keeps the old sequence going by restarting it, so the fade
            // continues across repeats until updateFade switches tracks.
            if (updateFade()) {
                if (sequencer != null) {
                    try {
                        sequencer.setMicrosecondPosition(0);
                        sequencer.start();
                        applyVolume();
                    } catch (Exception ignored) {}
                }
                return;
            }

            // When the playlist yields nothing, the same sequence is rewound and started again;
            // exceptions are swallowed so meta returns normally.
            if (!advancePlaylist()) {
                try {
                    sequencer.setMicrosecondPosition(0);
                    sequencer.start();
                    applyVolume();
                } catch (Exception ignored) {}
            }
            return;
        }

        // Not looping: during a fade-out the sequence is stopped, rewound and detached instead of
        // repeated.
        if (updateFade()) {
            try {
                sequencer.stop();
                sequencer.setMicrosecondPosition(0);
                sequencer.removeMetaEventListener(this);
            } catch (Exception ignored) {}
            return;
        }

        // Otherwise the queued track plays next; with an empty playlist playback ends at position
        // 0 with the listener removed.
        if (!advancePlaylist()) {
            try {
                sequencer.stop();
                sequencer.setMicrosecondPosition(0);
                sequencer.removeMetaEventListener(this);
            } catch (Exception ignored) {}
        }
    }

    /** Applies the gain and fade levels to the active synthesizer or output device. */
    public final void applyVolume() {
        // Clamping writes back to the field, so the stored gain stays within 0..1 after any call.
        if (gain < 0) {
            gain = 0f;
        }
        if (gain > 1) {
            gain = 1f;
        }

        // The factors are multiplied and the result truncated toward zero, not rounded: gain 0.5
        // with every other factor 1 gives 63.5, sent as 63; with fadeInLevel 0 the result is 0
        // whatever the other factors are.
        int volumeValue = (int)(gain * masterVolume() * fadeCurve(fadeOutLevel) * fadeInLevel * 127);

        // Route order: an open synthesizer first, then a named output device, then the sequencer
        // itself if it is a Synthesizer, then the receiver from getFallbackReceiver. Controller 7
        // is MIDI channel volume.
        if (synthesizer != null) {
            MidiChannel[] channels = synthesizer.getChannels();
            // The null check covers a synthesizer that returns no channel array.
            for (int i = 0; channels != null && i < channels.length; i++) {
                channels[i].controlChange(7, volumeValue);
            }
            return;
        }

        if (fallbackDevice != null) {
            try {
                // One ShortMessage is reused: sendControlChange fills it for each of the 16 MIDI
                // channels before it is sent, and the timestamp -1 sends it with no time stamp.
                ShortMessage message = new ShortMessage();
                for (int channel = 0; channel < 16; channel++) {
                    sendControlChange(message, ShortMessage.CONTROL_CHANGE, channel, 7, volumeValue);
                    fallbackDevice.getReceiver().send(message, -1);
                }
            } catch (Exception ex) {
                reportError(StringTable.decode(""));
                logException(ex);
            }
            return;
        }

        // Caching the sequencer as the synthesizer makes later calls take the first branch
        // directly.
        if (sequencer != null && sequencer instanceof Synthesizer) {
            synthesizer = (Synthesizer) sequencer;
            MidiChannel[] channels = synthesizer.getChannels();
            for (int i = 0; channels != null && i < channels.length; i++) {
                channels[i].controlChange(7, volumeValue);
            }
            return;
        }

        // Last resort when no synthesizer or device is known; the receiver is fetched again on
        // every call.
        try {
            Receiver receiver = getFallbackReceiver();
            ShortMessage message = new ShortMessage();

            for (int channel = 0; channel < 16; channel++) {
                sendControlChangeFallback(message, ShortMessage.CONTROL_CHANGE, channel, 7, volumeValue);
                receiver.send(message, -1);
            }
        } catch (Exception ex) {
            reportError(StringTable.decode(""));
            logException(ex);
        }
    }

    /* ====================== SEQUENCER INITIALIZATION ======================= */

    /** Opens the default sequencer and falls back to named devices if needed. */
    private void openSequencer() {
        // Tries sources in order: the sequencer from openDefaultSequencer, then the one from
        // openFallbackSequencer when the first attempt fails with something other than
        // MidiUnavailableException, then two name searches through findSequencer.
        try {
            sequencer = openDefaultSequencer();
            if (sequencer != null) {
                try {
                    // Requesting a transmitter probes the sequencer; a failure is only printed and
                    // open is still attempted.
                    sequencer.getTransmitter();
                } catch (MidiUnavailableException ex) {
                    printTransmitterError(StringDecoderA.decode(""), 0);
                }
                sequencer.open();
            }
        } catch (MidiUnavailableException ex) {
            // Unavailability of the default sequencer skips the fallback factory and goes straight
            // to the name searches below.
            printOpenError(StringDecoderA.decode(""), 0);
            sequencer = null;
        } catch (Exception ex) {
            // An InterruptedException can arrive here because helper targets rethrow checked
            // exceptions without declaring them; it is printed and the fallback factory is tried
            // anyway.
            if (ex instanceof InterruptedException) {
                printInterruptError(StringDecoderA.decode(""), 0);
                sequencer = null;
            }
            try {
                // Any failure in the fallback attempt, including from open, leaves the sequencer
                // null for the name searches.
                sequencer = openFallbackSequencer();
                if (sequencer != null) {
                    try {
                        sequencer.getTransmitter();
                    } catch (MidiUnavailableException ignored) {
                        printFallbackTransmitterError(StringDecoderA.decode(""), 0);
                    }
                    sequencer.open();
                }
            } catch (MidiUnavailableException ignored) {
                printFallbackOpenError(StringDecoderA.decode(""), 0);
                sequencer = null;
            } catch (Exception ignored) {
                printFallbackError(StringDecoderA.decode(""), 0);
                sequencer = null;
            }
        }

        // Each name search runs only if everything before it left the sequencer null.
        if (sequencer == null) {
            sequencer = findSequencer(StringDecoderA.decode(""));
        }
        if (sequencer == null) {
            sequencer = findSequencer(StringDecoderA.decode(""));
        }
        // After every source fails the error is reported and the sequencer stays null; callers
        // check for that.
        if (sequencer == null) {
            reportError(StringDecoderA.decode(""));
        }
    }

    /** Loads the MIDI sequence from the resolved URL. */
    private void loadSequence(URL url) {
        // Needs an open sequencer and a URL; either one missing is reported and nothing is loaded.
        if (sequencer == null) {
            reportError(StringDecoderB.decode(""));
            return;
        }
        if (url == null) {
            reportError(StringDecoderB.decode(""));
            return;
        }

        try {
            // IOException and InvalidMidiDataException from the read are reported and logged; the
            // field and the sequencer keep whatever sequence they had.
            sequence = readSequence(url);
        } catch (IOException ex) {
            reportError(StringDecoderB.decode(""));
            logException(ex);
            return;
        } catch (InvalidMidiDataException ex) {
            reportError(StringDecoderB.decode(""));
            logException(ex);
            return;
        }
        // A null result leaves the field null and is reported without touching the sequencer.
        if (sequence == null) {
            reportError(StringDecoderB.decode(""));
            return;
        }

        try {
            // InvalidMidiDataException and any other exception from setSequence are handled alike:
            // reported and logged, not rethrown.
            sequencer.setSequence(sequence);
        } catch (javax.sound.midi.InvalidMidiDataException ex) {
            reportError(StringDecoderB.decode(""));
            logException(ex);
        } catch (Exception ex) {
            reportError(StringDecoderB.decode(""));
            logException(ex);
        }
    }

    /** Connects the sequencer to a receiver, preferring a configured device, then synthesizers. */
    private void connectReceiver() {
        // Without a sequencer there is no transmitter to wire, so the call is reported and
        // skipped.
        if (sequencer == null) {
            reportError(StringDecoderC.decode(""));
            return;
        }

        // A configured device name that is non-null and not matched by deviceNameEquals against
        // its literal takes priority over every synthesizer route.
        final String deviceName = preferredDevice();
        if (deviceName != null && !deviceNameEquals(deviceName, "")) {
            fallbackDevice = findDevice(deviceName);
            if (fallbackDevice != null) {
                try {
                    // Success ends the method; fallbackDevice stays set, so applyVolume sends
                    // volume messages to that device as well.
                    sequencer.getTransmitter().setReceiver(fallbackDevice.getReceiver());
                    return;
                } catch (javax.sound.midi.MidiUnavailableException ex) {
                    // On failure an error naming the device is built and reported, then the method
                    // falls through to the synthesizer routes.
                    reportError(buildConnectError(appendSuffix(appendDeviceName(new StringBuilder(StringDecoderC.decode("")), deviceName), StringDecoderC.decode(""))));
                }
            }
        }

        // A sequencer that is itself a Synthesizer already produces sound, so no transmitter is
        // wired.
        if (sequencer instanceof Synthesizer) {
            synthesizer = (Synthesizer) sequencer;
            return;
        }

        try {
            // Only MidiUnavailableException is handled; it is logged and leaves synthesizer null
            // for the device search.
            synthesizer = createSynthesizer();
            synthesizer.open();
        } catch (MidiUnavailableException ex) {
            logInfo(StringDecoderC.decode(""));
            synthesizer = null;
        }

        // Three device names are tried in turn, each only if the previous search found nothing.
        if (synthesizer == null) {
            fallbackDevice = findDevice(StringDecoderC.decode(""));
            if (fallbackDevice == null) {
                fallbackDevice = findDevice(StringDecoderC.decode(""));
            }
            if (fallbackDevice == null) {
                fallbackDevice = findDevice(StringDecoderC.decode(""));
            }
            if (fallbackDevice == null) {
                reportError(StringDecoderC.decode(""));
                return;
            }
        }

        // Without a synthesizer, the sequencer's transmitter feeds the found device's receiver.
        if (synthesizer == null) {
            try {
                sequencer.getTransmitter().setReceiver(fallbackDevice.getReceiver());
                return;
            } catch (MidiUnavailableException e) {
                reportError(StringDecoderC.decode(""));
                return;
            }
        }

        // A synthesizer with no default soundbank is bypassed for sound: the sequencer output goes
        // to the receiver from createDefaultReceiver while synthesizer stays assigned.
        if (synthesizer.getDefaultSoundbank() == null) {
            try {
                sequencer.getTransmitter().setReceiver(createDefaultReceiver());
                return;
            } catch (MidiUnavailableException e) {
                reportError(StringDecoderC.decode(""));
                return;
            }
        }

        try {
            // Usual case: the sequencer drives the opened synthesizer's receiver.
            sequencer.getTransmitter().setReceiver(synthesizer.getReceiver());
        } catch (MidiUnavailableException e) {
            reportError(StringDecoderC.decode(""));
        }
    }

    /**
     * Finds a sequencer-capable MIDI device whose name contains the given string.
     */
    private Sequencer findSequencer(String partialName) {
        // The device found by name is used as a Sequencer; a null search result is passed back as
        // null.
        Sequencer foundSequencer = (Sequencer) findDevice(partialName);
        if (foundSequencer == null) {
            return null;
        }

        try {
            // The transmitter request probes the device; if none is available the failure is
            // printed and null is returned.
            foundSequencer.getTransmitter();
            return foundSequencer;
        } catch (MidiUnavailableException ex) {
            printFindError(StringTable.decode(""), 0);
            return null;
        }
    }

    /** Finds a MIDI device whose name contains the given string. */
    private MidiDevice findDevice(String partialName) {
        // Logs the searched name, placed between two message parts by the nested append calls.
        logInfo(buildLookupMessage(appendLookup(appendLookupName(new StringBuilder(StringDecoderB.decode("")), partialName), StringDecoderB.decode(""))));

        // Each listed device is obtained in turn; one that cannot be obtained is logged and
        // skipped.
        MidiDevice.Info[] deviceInfos = listDevices();
        for (int i = 0; i < deviceInfos.length; i++) {
            MidiDevice device = null;
            try {
                device = openDevice(deviceInfos[i]);
            } catch (MidiUnavailableException ex) {
                logInfo(StringDecoderB.decode(""));
                device = null;
            }

            // The first obtained device whose name contains partialName wins; the search stops
            // there even if that device then fails to open.
            if (device != null && containsName(deviceName(deviceInfos[i]), partialName)) {
                logInfo(buildDeviceInfoMessage(appendDeviceInfo(appendDeviceDetail(new StringBuilder(StringDecoderB.decode("")), deviceNameOf(deviceInfos[i])), StringDecoderB.decode(""))));
                // Extra log lines record whether the match is a synthesizer or a sequencer.
                if (device instanceof Synthesizer) {
                    logInfo(StringDecoderB.decode(""));
                }
                if (device instanceof Sequencer) {
                    logInfo(StringDecoderB.decode(""));
                }

                try {
                    // The matched device is opened before it is returned; if opening fails, null
                    // is returned.
                    device.open();
                } catch (MidiUnavailableException ex) {
                    logInfo(StringDecoderB.decode(""));
                    device = null;
                }

                return device;
            }
        }

        // Reached when no obtained device's name contained partialName.
        logInfo(StringDecoderB.decode(""));
        return null;
    }

    /** Prints an informational message. */
    private void logInfo(String message) {
        // Every informational line is printed at level 0.
        printInfo(message, 0);
    }

    /** Reports a recoverable MIDI player error. */
    private void reportError(String message) {
        // Every error is printed with the same StringTable prefix at level 0.
        printEntry(StringTable.decode(""), message, 0);
    }

    /** Prints an exception summary. */
    private void logException(Exception ex) {
        // Exceptions are printed at level 1 through the logger field as it stands at the time of
        // the call.
        printException(logger, ex, 1);
    }

    /**
     * Lets the playback task advance the current fade.
     */
    static boolean tickFade(MidiPlayer player) {
        // Package-level hook that lets code outside this class, such as a task holding this
        // player, step the fade; it passes back updateFade's result, true while a fade-out is
        // still running.
        return player.updateFade();
    }

    /**
     * Bootstrap-shaped (lookup, name, type) method that ignores its lookup and name arguments: it
     * creates bootstrapCache on first use, fills slot 13 once with a ConstantCallSite over a
     * static method whose class and name come from StringDecoderB, adapted by asType to the
     * requested type, and returns that same site on every later call.
     */
    private static Object linkStatic13(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[13] == null) bootstrapCache[13] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[13];
    }

    /**
     * Virtual counterpart for slot 29 with names from StringDecoderC: findVirtual takes only the
     * method's own parameters, so dropParameterTypes(0, 1) removes the receiver from the requested
     * type, and asType then fits the receiver-first handle back to the full type.
     */
    private static Object linkVirtual29(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[29] == null) bootstrapCache[29] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[29];
    }

    /**
     * Slot 34, static target; class and method names both come from StringDecoderA.
     */
    private static Object linkStatic34(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[34] == null) bootstrapCache[34] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[34];
    }

    /**
     * Slot 0, virtual target with StringDecoderB names; the receiver is the first argument of the
     * requested type.
     */
    private static Object linkVirtual0(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[0] == null) bootstrapCache[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[0];
    }

    /**
     * Slot 18, static, StringDecoderB names; ClassNotFoundException, IllegalAccessException or
     * NoSuchMethodException from the lookup propagate to the caller and leave the slot empty, so a
     * later call looks up again.
     */
    private static Object linkStatic18(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[18] == null) bootstrapCache[18] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[18];
    }

    /**
     * Slot 12, static, StringDecoderA names.
     */
    private static Object linkStatic12(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[12] == null) bootstrapCache[12] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[12];
    }

    /**
     * Slot 5, virtual, StringDecoderA names.
     */
    private static Object linkVirtual5(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[5] == null) bootstrapCache[5] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[5];
    }

    /**
     * Slot 6, virtual, StringDecoderA names.
     */
    private static Object linkVirtual6(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[6] == null) bootstrapCache[6] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[6];
    }

    /**
     * Slot 23, static, StringDecoderB names.
     */
    private static Object linkStatic23(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[23] == null) bootstrapCache[23] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[23];
    }

    /**
     * Slot 24, virtual, StringDecoderA names.
     */
    private static Object linkVirtual24(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[24] == null) bootstrapCache[24] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[24];
    }

    /**
     * Slot 3, virtual, StringDecoderA names.
     */
    private static Object linkVirtual3(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[3] == null) bootstrapCache[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[3];
    }

    /**
     * Slot 27, static, StringDecoderB names.
     */
    private static Object linkStatic27(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[27] == null) bootstrapCache[27] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[27];
    }

    /**
     * Slot 17, static, with names from StringDecoderC.
     */
    private static Object linkStatic17(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[17] == null) bootstrapCache[17] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        return bootstrapCache[17];
    }

    /**
     * Slot 26, virtual; class and method names come from StringTable rather than one of the
     * StringDecoder classes.
     */
    private static Object linkVirtual26(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[26] == null) bootstrapCache[26] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[26];
    }

    /**
     * Slot 21, virtual, StringDecoderA names.
     */
    private static Object linkVirtual21(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[21] == null) bootstrapCache[21] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[21];
    }

    /**
     * Slot 30, virtual, StringDecoderB names.
     */
    private static Object linkVirtual30(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[30] == null) bootstrapCache[30] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[30];
    }

    /**
     * Slot 10, static, StringDecoderA names.
     */
    private static Object linkStatic10(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[10] == null) bootstrapCache[10] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[10];
    }

    /**
     * Slot 28, virtual, StringDecoderA names.
     */
    private static Object linkVirtual28(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[28] == null) bootstrapCache[28] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[28];
    }

    /**
     * Slot 2, virtual, StringDecoderB names.
     */
    private static Object linkVirtual2(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[2] == null) bootstrapCache[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[2];
    }

    /**
     * Slot 25, virtual, StringDecoderB names.
     */
    private static Object linkVirtual25(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[25] == null) bootstrapCache[25] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[25];
    }

    /**
     * Slot 11, static, names from StringTable.
     */
    private static Object linkStatic11(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[11] == null) bootstrapCache[11] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        return bootstrapCache[11];
    }

    /**
     * Slot 35, the highest index the 36-slot array allows; static, StringDecoderB names.
     */
    private static Object linkStatic35(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[35] == null) bootstrapCache[35] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[35];
    }

    /**
     * Slot 19, virtual, StringDecoderC names.
     */
    private static Object linkVirtual19(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[19] == null) bootstrapCache[19] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[19];
    }

    /**
     * Slot 1, virtual, StringDecoderC names.
     */
    private static Object linkVirtual1(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[1] == null) bootstrapCache[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[1];
    }

    /**
     * Slot 22, static, StringDecoderC names.
     */
    private static Object linkStatic22(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[22] == null) bootstrapCache[22] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        return bootstrapCache[22];
    }

    /**
     * Slot 20, virtual, StringDecoderB names.
     */
    private static Object linkVirtual20(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[20] == null) bootstrapCache[20] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[20];
    }

    /**
     * Slot 8, static, names from StringTable.
     */
    private static Object linkStatic8(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[8] == null) bootstrapCache[8] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringTable.decode("")), StringTable.decode(""), type).asType(type));
        return bootstrapCache[8];
    }

    /**
     * Slot 7, static, StringDecoderA names.
     */
    private static Object linkStatic7(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[7] == null) bootstrapCache[7] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[7];
    }

    /**
     * Slot 33, static, StringDecoderA names.
     */
    private static Object linkStatic33(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[33] == null) bootstrapCache[33] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[33];
    }

    /**
     * Slot 4, virtual, StringDecoderA names.
     */
    private static Object linkVirtual4(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[4] == null) bootstrapCache[4] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[4];
    }

    /**
     * Slot 32, virtual, StringDecoderC names.
     */
    private static Object linkVirtual32(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[32] == null) bootstrapCache[32] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[32];
    }

    /**
     * Slot 14, virtual, StringDecoderC names.
     */
    private static Object linkVirtual14(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[14] == null) bootstrapCache[14] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[14];
    }

    /**
     * Slot 9, static, StringDecoderB names.
     */
    private static Object linkStatic9(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[9] == null) bootstrapCache[9] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        return bootstrapCache[9];
    }

    /**
     * Slot 16, static, StringDecoderA names.
     */
    private static Object linkStatic16(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[16] == null) bootstrapCache[16] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        return bootstrapCache[16];
    }

    /**
     * Slot 31, virtual, names from StringTable.
     */
    private static Object linkVirtual31(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[31] == null) bootstrapCache[31] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[31];
    }

    /**
     * Slot 15, virtual, StringDecoderC names.
     */
    private static Object linkVirtual15(Object lookup, String name, java.lang.invoke.MethodType type) throws ClassNotFoundException, IllegalAccessException, java.lang.NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[36];
        if (bootstrapCache[15] == null) bootstrapCache[15] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        return bootstrapCache[15];
    }

    /**
     * Shared by the 36 link methods, one slot per suffix number 0 to 35; whichever method runs
     * first creates the array, and a slot keeps its ConstantCallSite once built.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * Produces the ConsolePrinter through call-site slot 0: the first call asks createLoggerHandle
     * for a bootstrap handle, has CallLinkage.site build and check a CallSite of type () returning
     * ConsolePrinter, and stores it or the LinkageError; every call then invokes the site's
     * current target. The other call-site helpers below follow the same steps with their own slot
     * and type.
     */
    private static ConsolePrinter createLogger() {
        CallLinkage linked = CallLinkage.cells.get(0);
        // keep uses compareAndSet, so if two threads link at once both end up using whichever
        // result was stored first.
        if (linked == null) {
            try {
                linked = CallLinkage.keep(0, CallLinkage.site(createLoggerHandle(), MethodHandles.lookup(), "", createLoggerType()), null);
            } catch (LinkageError failure) {
                // A linkage failure is cached too; get() rethrows that same error on this and
                // every later call, with no retry.
                linked = CallLinkage.keep(0, null, failure);
            }
        }
        try {
            // invokeExact takes its expected type from the call expression, so the cast to
            // ConsolePrinter fixes the return type that must match the site exactly.
            return (ConsolePrinter) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            // pass rethrows any Throwable unchanged, checked ones included, without wrapping; its
            // RuntimeException return type only lets the throw statement compile.
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Looks up, once, a static method of this class with the shape from bootstrapType and caches
     * the handle in slot 1; a ReflectiveOperationException is turned by CallLinkage.failure into
     * the matching LinkageError so it can be cached like any other. The other handle methods below
     * repeat this with their own slots.
     */
    private static MethodHandle createLoggerHandle() {
        CallLinkage linked = CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(1, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(1, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Object, String, MethodType) returning Object: the shape every bootstrap handle is looked up
     * with, the same shape as the link methods above.
     */
    private static MethodType bootstrapType() {
        Class<?>[] p = new Class<?>[] { Object.class, String.class, MethodType.class };
        return MethodType.methodType(Object.class, p);
    }

    /**
     * Type the built call site must have: no arguments, returning ConsolePrinter.
     */
    private static MethodType createLoggerType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(ConsolePrinter.class, p);
    }

    /**
     * Maps a ResourceUrl to the URL loadSequence reads, through slot 2; the constructor uses it,
     * while advancePlaylist and restartWith use slots 44 and 57 linked from the same
     * trackUrlHandle bootstrap.
     */
    private static URL resolveTrackUrl(ResourceUrl track) {
        CallLinkage linked = CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(2, CallLinkage.site(trackUrlHandle(), MethodHandles.lookup(), "", trackUrlType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(2, null, failure);
            }
        }
        try {
            return (URL) ((CallSite) linked.get()).getTarget().invokeExact(track);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Bootstrap handle for the three URL sites, cached in slot 3 so the lookup happens once
     * however many sites use it.
     */
    private static MethodHandle trackUrlHandle() {
        CallLinkage linked = CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(3, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(3, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ResourceUrl) returning URL; site rejects any call site whose target type differs from this.
     */
    private static MethodType trackUrlType() {
        Class<?>[] p = new Class<?>[] { ResourceUrl.class };
        return MethodType.methodType(URL.class, p);
    }

    /**
     * Empties the list in cleanup through slot 4; used as a statement, so invokeExact is linked
     * with a void return, which matches clearPlaylistType.
     */
    private static void clearPlaylist(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(4, CallLinkage.site(clearPlaylistHandle(), MethodHandles.lookup(), "", clearPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(4, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 5; one bootstrap handle serves four clearing sites (4, 28, 34 and 55), each linked
     * separately.
     */
    private static MethodHandle clearPlaylistHandle() {
        CallLinkage linked = CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(5, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(5, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (LinkedList) returning void.
     */
    private static MethodType clearPlaylistType() {
        Class<?>[] p = new Class<?>[] { LinkedList.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 6, first step of cleanup's task shutdown; any exception from the target reaches cleanup
     * unchanged through pass and is caught there.
     */
    private static void cancelTask(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(6, CallLinkage.site(cancelTaskHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(6, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 7, used only by cancelTask.
     */
    private static MethodHandle cancelTaskHandle() {
        CallLinkage linked = CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(7, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(7, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(7, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (PlaybackTask) returning void, shared by the six task helpers: cancel, await, both register
     * sites and both start sites.
     */
    private static MethodType taskVoidType() {
        Class<?>[] p = new Class<?>[] { PlaybackTask.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 8, run right after cancelTask in cleanup; shares taskVoidHandle with the two start
     * sites.
     */
    private static void awaitTask(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(8, CallLinkage.site(taskVoidHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(8, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 9; bootstrap behind awaitTask, startTask and startTaskFades, which differ only in their
     * call-site slots.
     */
    private static MethodHandle taskVoidHandle() {
        CallLinkage linked = CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(9, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(9, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slot 10; polled by cleanup's wait loop, which stops once this returns false.
     */
    private static boolean isTaskActive(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(10, CallLinkage.site(taskPredicateHandle(), MethodHandles.lookup(), "", taskPredicateType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(10, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 11; shared by isTaskActive and isTaskBusy, so both predicate sites come from the same
     * bootstrap.
     */
    private static MethodHandle taskPredicateHandle() {
        CallLinkage linked = CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(11, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(11, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (PlaybackTask) returning boolean; the (boolean) cast on invokeExact must match it exactly.
     */
    private static MethodType taskPredicateType() {
        Class<?>[] p = new Class<?>[] { PlaybackTask.class };
        return MethodType.methodType(boolean.class, p);
    }

    /**
     * Slot 12; declares InterruptedException so cleanup's catch compiles, since pass lets that
     * exception through unchanged.
     */
    private static void sleepMillis(long millis) throws InterruptedException {
        CallLinkage linked = CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(12, CallLinkage.site(sleepHandle(), MethodHandles.lookup(), "", sleepType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(12, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(millis);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 13; bootstrap for the three sleep sites in cleanup, advancePlaylist and restartWith.
     */
    private static MethodHandle sleepHandle() {
        CallLinkage linked = CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(13, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(13, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (long) returning void; the millisecond count travels as a primitive long, as the exact call
     * requires.
     */
    private static MethodType sleepType() {
        Class<?>[] p = new Class<?>[] { long.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 14; the final check in cleanup after the wait, linked separately from isTaskActive
     * though built from the same bootstrap.
     */
    private static boolean isTaskBusy(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(14, CallLinkage.site(taskPredicateHandle(), MethodHandles.lookup(), "", taskPredicateType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(14, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 15; a (message, level) print used when the task would not stop.
     */
    private static void printCleanupError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(15, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(15, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 16; bootstrap for every two-argument print site except logPlaybackStatus, which has its
     * own handle.
     */
    private static MethodHandle printIndentedHandle() {
        CallLinkage linked = CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(16, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(16, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(16, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, int) returning void; also the type used by logPlaybackStatus.
     */
    private static MethodType printIndentedType() {
        Class<?>[] p = new Class<?>[] { String.class, int.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 17; appends in addTrack and returns a boolean that addTrack does not use.
     */
    private static boolean addToPlaylist(java.util.LinkedList list, Object item) {
        CallLinkage linked = CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(17, CallLinkage.site(addToPlaylistHandle(), MethodHandles.lookup(), "", addToPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(17, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, item);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 18; shared by the three append sites (17, 29 and 35).
     */
    private static MethodHandle addToPlaylistHandle() {
        CallLinkage linked = CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(18, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(18, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(18, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (LinkedList, Object) returning boolean; the item is passed as Object, so the site accepts
     * any element type.
     */
    private static MethodType addToPlaylistType() {
        Class<?>[] p = new Class<?>[] { LinkedList.class, Object.class };
        return MethodType.methodType(boolean.class, p);
    }

    /**
     * Slot 19; a (String, Object) boolean test that removeTrack uses to reject a name before
     * searching.
     */
    private static boolean stringEqualsEmpty(String name, Object expected) {
        CallLinkage linked = CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(19, CallLinkage.site(stringEqualsHandle(), MethodHandles.lookup(), "", stringEqualsType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(19, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, expected);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 20; bootstrap shared by the comparisons in removeTrack (19 and 23) and connectReceiver
     * (85).
     */
    private static MethodHandle stringEqualsHandle() {
        CallLinkage linked = CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(20, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(20, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(20, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, Object) returning boolean.
     */
    private static MethodType stringEqualsType() {
        Class<?>[] p = new Class<?>[] { String.class, Object.class };
        return MethodType.methodType(boolean.class, p);
    }

    /**
     * Slot 21; returns the ListIterator that removeTrack walks and removes through.
     */
    private static java.util.ListIterator playlistIterator(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(21, CallLinkage.site(playlistIteratorHandle(), MethodHandles.lookup(), "", playlistIteratorType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(21, null, failure);
            }
        }
        try {
            return (java.util.ListIterator) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 22, used only by playlistIterator.
     */
    private static MethodHandle playlistIteratorHandle() {
        CallLinkage linked = CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(22, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(22, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(22, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (LinkedList) returning ListIterator.
     */
    private static MethodType playlistIteratorType() {
        Class<?>[] p = new Class<?>[] { LinkedList.class };
        return MethodType.methodType(ListIterator.class, p);
    }

    /**
     * Slot 23; compares each entry's name with the requested one in removeTrack; an error thrown
     * by the target leaves the loop and propagates out of removeTrack.
     */
    private static boolean nameMatches(String name, Object expected) {
        CallLinkage linked = CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(23, CallLinkage.site(stringEqualsHandle(), MethodHandles.lookup(), "", stringEqualsType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(23, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, expected);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 24; yields the String name of a ResourceUrl for matching.
     */
    private static String trackName(ResourceUrl track) {
        CallLinkage linked = CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(24, CallLinkage.site(trackNameHandle(), MethodHandles.lookup(), "", trackNameType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(24, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(track);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 25, used only by trackName.
     */
    private static MethodHandle trackNameHandle() {
        CallLinkage linked = CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(25, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(25, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ResourceUrl) returning String.
     */
    private static MethodType trackNameType() {
        Class<?>[] p = new Class<?>[] { ResourceUrl.class };
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 26; the long timestamp playFadeIn stores in lastTickMicros.
     */
    private static long nanoTimeStart() {
        CallLinkage linked = CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(26, CallLinkage.site(nanoTimeHandle(), MethodHandles.lookup(), "", nanoTimeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(26, null, failure);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 27; one bootstrap for the three clock sites (26, 33 and 38), so all fade timestamps
     * come from targets linked the same way.
     */
    private static MethodHandle nanoTimeHandle() {
        CallLinkage linked = CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(27, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(27, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(27, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning long.
     */
    private static MethodType nanoTimeType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(long.class, p);
    }

    /**
     * Slot 28; clears the queue inside playFadeIn's locked section.
     */
    private static void clearPlaylistForFadeIn(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(28, CallLinkage.site(clearPlaylistHandle(), MethodHandles.lookup(), "", clearPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(28, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 29; appends playFadeIn's track, reached only when trackUrl is non-null.
     */
    private static boolean addToPlaylistForFadeIn(java.util.LinkedList list, Object item) {
        CallLinkage linked = CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(29, CallLinkage.site(addToPlaylistHandle(), MethodHandles.lookup(), "", addToPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(29, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, item);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 30; called once for each new PlaybackTask created by playFadeIn.
     */
    private static void registerTask(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(30, CallLinkage.site(registerTaskHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(30, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 31; shared by the two register sites (30 and 36).
     */
    private static MethodHandle registerTaskHandle() {
        CallLinkage linked = CallLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(31, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(31, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(31, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slot 32; runs on every playFadeIn call, including when the task already existed.
     */
    private static void startTask(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(32, CallLinkage.site(taskVoidHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(32, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 33; the starting timestamp for playWithFades.
     */
    private static long nanoTimeForFades() {
        CallLinkage linked = CallLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(33, CallLinkage.site(nanoTimeHandle(), MethodHandles.lookup(), "", nanoTimeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(33, null, failure);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 34; empties the list before playWithFades appends its single track.
     */
    private static void clearPlaylistForFades(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(34, CallLinkage.site(clearPlaylistHandle(), MethodHandles.lookup(), "", clearPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(34, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 35; appends playWithFades's track after the clear.
     */
    private static boolean addToPlaylistForFades(java.util.LinkedList list, Object item) {
        CallLinkage linked = CallLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(35, CallLinkage.site(addToPlaylistHandle(), MethodHandles.lookup(), "", addToPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(35, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(list, item);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 36; registers a task created by playWithFades.
     */
    private static void registerTaskFades(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(36, CallLinkage.site(registerTaskHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(36, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 37; starts the task on every playWithFades call.
     */
    private static void startTaskFades(PlaybackTask task) {
        CallLinkage linked = CallLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(37, CallLinkage.site(taskVoidHandle(), MethodHandles.lookup(), "", taskVoidType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(37, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(task);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 38; read once per fade tick, after the at-rest check, so ticks with no fade read no
     * clock.
     */
    private static long nanoTimeTick() {
        CallLinkage linked = CallLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(38, CallLinkage.site(nanoTimeHandle(), MethodHandles.lookup(), "", nanoTimeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(38, null, failure);
            }
        }
        try {
            return (long) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 39; advancePlaylist treats any size of 0 or less as an empty queue.
     */
    private static int playlistSize(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(39, CallLinkage.site(playlistSizeHandle(), MethodHandles.lookup(), "", playlistSizeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(39, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 40; shared with playlistSizeForMeta.
     */
    private static MethodHandle playlistSizeHandle() {
        CallLinkage linked = CallLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(40, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(40, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(40, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (LinkedList) returning int.
     */
    private static MethodType playlistSizeType() {
        Class<?>[] p = new Class<?>[] { LinkedList.class };
        return MethodType.methodType(int.class, p);
    }

    /**
     * Slot 41; fetches the entry at an index; the (Object) cast on invokeExact fixes the return
     * type to Object, as playlistGetType requires.
     */
    private static Object playlistGet(java.util.LinkedList list, int index) {
        CallLinkage linked = CallLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(41, CallLinkage.site(playlistGetHandle(), MethodHandles.lookup(), "", playlistGetType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(41, null, failure);
            }
        }
        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(list, index);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 42, used only by playlistGet.
     */
    private static MethodHandle playlistGetHandle() {
        CallLinkage linked = CallLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(42, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(42, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(42, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (LinkedList, int) returning Object; the index travels as a primitive int.
     */
    private static MethodType playlistGetType() {
        Class<?>[] p = new Class<?>[] { LinkedList.class, int.class };
        return MethodType.methodType(Object.class, p);
    }

    /**
     * Slot 43; the pause in advancePlaylist, declaring InterruptedException so the caller's catch
     * compiles.
     */
    private static void sleepAfterStop(long millis) throws InterruptedException {
        CallLinkage linked = CallLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(43, CallLinkage.site(sleepHandle(), MethodHandles.lookup(), "", sleepType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(43, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(millis);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 44; turns the new current track into the URL advancePlaylist loads.
     */
    private static URL resolveSequenceUrl(ResourceUrl track) {
        CallLinkage linked = CallLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(44, CallLinkage.site(trackUrlHandle(), MethodHandles.lookup(), "", trackUrlType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(44, null, failure);
            }
        }
        try {
            return (URL) ((CallSite) linked.get()).getTarget().invokeExact(track);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 45; hands play()'s ProcessingException to the target.
     */
    private static void reportPlayFailure(ProcessingException ex) {
        CallLinkage linked = CallLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(45, CallLinkage.site(reportProcessingHandle(), MethodHandles.lookup(), "", reportProcessingType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(45, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 46; bootstrap for the four failure reports from play, stop, pause and rewind.
     */
    private static MethodHandle reportProcessingHandle() {
        CallLinkage linked = CallLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(46, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(46, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(46, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ProcessingException) returning void.
     */
    private static MethodType reportProcessingType() {
        Class<?>[] p = new Class<?>[] { ProcessingException.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 47; derives the String message for play()'s ProcessingException from the caught
     * exception.
     */
    private static String playFailureMessage(Exception ex) {
        CallLinkage linked = CallLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(47, CallLinkage.site(exceptionMessageHandle(), MethodHandles.lookup(), "", exceptionMessageType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(47, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 48; shared by the four message sites (47, 50, 52 and 54).
     */
    private static MethodHandle exceptionMessageHandle() {
        CallLinkage linked = CallLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(48, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(48, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(48, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Exception) returning String.
     */
    private static MethodType exceptionMessageType() {
        Class<?>[] p = new Class<?>[] { Exception.class };
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 49; stop()'s failure report.
     */
    private static void reportStopFailure(ProcessingException ex) {
        CallLinkage linked = CallLinkage.cells.get(49);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(49, CallLinkage.site(reportProcessingHandle(), MethodHandles.lookup(), "", reportProcessingType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(49, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 50; message for stop()'s failure.
     */
    private static String stopFailureMessage(Exception ex) {
        CallLinkage linked = CallLinkage.cells.get(50);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(50, CallLinkage.site(exceptionMessageHandle(), MethodHandles.lookup(), "", exceptionMessageType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(50, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 51; pause()'s failure report.
     */
    private static void reportPauseFailure(ProcessingException ex) {
        CallLinkage linked = CallLinkage.cells.get(51);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(51, CallLinkage.site(reportProcessingHandle(), MethodHandles.lookup(), "", reportProcessingType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(51, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 52; message for pause()'s failure.
     */
    private static String pauseFailureMessage(Exception ex) {
        CallLinkage linked = CallLinkage.cells.get(52);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(52, CallLinkage.site(exceptionMessageHandle(), MethodHandles.lookup(), "", exceptionMessageType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(52, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 53; rewind()'s failure report.
     */
    private static void reportRewindFailure(ProcessingException ex) {
        CallLinkage linked = CallLinkage.cells.get(53);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(53, CallLinkage.site(reportProcessingHandle(), MethodHandles.lookup(), "", reportProcessingType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(53, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 54; message for rewind()'s failure.
     */
    private static String rewindFailureMessage(Exception ex) {
        CallLinkage linked = CallLinkage.cells.get(54);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(54, CallLinkage.site(exceptionMessageHandle(), MethodHandles.lookup(), "", exceptionMessageType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(54, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(ex);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 55; empties the playlist in restartWith while the list object is kept.
     */
    private static void clearPlaylistOnRestart(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(55);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(55, CallLinkage.site(clearPlaylistHandle(), MethodHandles.lookup(), "", clearPlaylistType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(55, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 56; restartWith's pause between stopping and loading.
     */
    private static void sleepAfterRestart(long millis) throws InterruptedException {
        CallLinkage linked = CallLinkage.cells.get(56);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(56, CallLinkage.site(sleepHandle(), MethodHandles.lookup(), "", sleepType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(56, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(millis);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 57; URL for the track set by restartWith.
     */
    private static URL resolveRestartUrl(ResourceUrl track) {
        CallLinkage linked = CallLinkage.cells.get(57);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(57, CallLinkage.site(trackUrlHandle(), MethodHandles.lookup(), "", trackUrlType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(57, null, failure);
            }
        }
        try {
            return (URL) ((CallSite) linked.get()).getTarget().invokeExact(track);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 58; returns the int type of a MetaMessage, which meta compares with 47.
     */
    private static int metaType(javax.sound.midi.MetaMessage message) {
        CallLinkage linked = CallLinkage.cells.get(58);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(58, CallLinkage.site(metaTypeHandle(), MethodHandles.lookup(), "", metaTypeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(58, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 59, used only by metaType.
     */
    private static MethodHandle metaTypeHandle() {
        CallLinkage linked = CallLinkage.cells.get(59);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(59, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(59, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(59, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (MetaMessage) returning int.
     */
    private static MethodType metaTypeType() {
        Class<?>[] p = new Class<?>[] { MetaMessage.class };
        return MethodType.methodType(int.class, p);
    }

    /**
     * Slot 60; prints the name and playlist size at each end of track, sharing printIndentedType
     * but not the print bootstrap.
     */
    private static void logPlaybackStatus(String name, int size) {
        CallLinkage linked = CallLinkage.cells.get(60);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(60, CallLinkage.site(logPlaybackStatusHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(60, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, size);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 61; the separate bootstrap for the status line.
     */
    private static MethodHandle logPlaybackStatusHandle() {
        CallLinkage linked = CallLinkage.cells.get(61);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(61, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(61, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(61, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Slot 62; a size used only for meta's status line.
     */
    private static int playlistSizeForMeta(java.util.LinkedList list) {
        CallLinkage linked = CallLinkage.cells.get(62);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(62, CallLinkage.site(playlistSizeHandle(), MethodHandles.lookup(), "", playlistSizeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(62, null, failure);
            }
        }
        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(list);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 63; a no-argument float factor read on every applyVolume call, so the latest value
     * takes effect at the next volume update.
     */
    private static float masterVolume() {
        CallLinkage linked = CallLinkage.cells.get(63);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(63, CallLinkage.site(masterVolumeHandle(), MethodHandles.lookup(), "", masterVolumeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(63, null, failure);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 64, used only by masterVolume.
     */
    private static MethodHandle masterVolumeHandle() {
        CallLinkage linked = CallLinkage.cells.get(64);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(64, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(64, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(64, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning float.
     */
    private static MethodType masterVolumeType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(float.class, p);
    }

    /**
     * Slot 65; maps fadeOutLevel, including the at-rest value -1, to the float factor applyVolume
     * multiplies in.
     */
    private static float fadeCurve(float level) {
        CallLinkage linked = CallLinkage.cells.get(65);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(65, CallLinkage.site(fadeCurveHandle(), MethodHandles.lookup(), "", fadeCurveType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(65, null, failure);
            }
        }
        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 66, used only by fadeCurve.
     */
    private static MethodHandle fadeCurveHandle() {
        CallLinkage linked = CallLinkage.cells.get(66);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(66, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(66, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(66, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (float) returning float.
     */
    private static MethodType fadeCurveType() {
        Class<?>[] p = new Class<?>[] { float.class };
        return MethodType.methodType(float.class, p);
    }

    /**
     * Slot 67; fills the shared ShortMessage with status, channel, controller and value for the
     * device route in applyVolume.
     */
    private static void sendControlChange(ShortMessage message, int status, int channel, int control, int value) {
        CallLinkage linked = CallLinkage.cells.get(67);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(67, CallLinkage.site(sendControlChangeHandle(), MethodHandles.lookup(), "", sendControlChangeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(67, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, status, channel, control, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 68; shared by both message-filling sites (67 and 71).
     */
    private static MethodHandle sendControlChangeHandle() {
        CallLinkage linked = CallLinkage.cells.get(68);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(68, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(68, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(68, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ShortMessage, int, int, int, int) returning void, taking status, channel, controller and
     * value after the message.
     */
    private static MethodType sendControlChangeType() {
        Class<?>[] p = new Class<?>[] { ShortMessage.class, int.class, int.class, int.class, int.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 69; supplies the Receiver used by applyVolume's last route.
     */
    private static Receiver getFallbackReceiver() {
        CallLinkage linked = CallLinkage.cells.get(69);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(69, CallLinkage.site(receiverHandle(), MethodHandles.lookup(), "", receiverType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(69, null, failure);
            }
        }
        try {
            return (Receiver) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 70; shared with createDefaultReceiver (93).
     */
    private static MethodHandle receiverHandle() {
        CallLinkage linked = CallLinkage.cells.get(70);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(70, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(70, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(70, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning Receiver.
     */
    private static MethodType receiverType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(Receiver.class, p);
    }

    /**
     * Slot 71; fills the message for applyVolume's last-resort route.
     */
    private static void sendControlChangeFallback(ShortMessage message, int status, int channel, int control, int value) {
        CallLinkage linked = CallLinkage.cells.get(71);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(71, CallLinkage.site(sendControlChangeHandle(), MethodHandles.lookup(), "", sendControlChangeType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(71, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, status, channel, control, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 72; the first sequencer source in openSequencer; a MidiUnavailableException from the
     * target arrives unchanged through pass, so openSequencer's catch can see it.
     */
    private static Sequencer openDefaultSequencer() {
        CallLinkage linked = CallLinkage.cells.get(72);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(72, CallLinkage.site(defaultSequencerHandle(), MethodHandles.lookup(), "", defaultSequencerType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(72, null, failure);
            }
        }
        try {
            return (Sequencer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 73; bootstrap for both sequencer factories (72 and 77).
     */
    private static MethodHandle defaultSequencerHandle() {
        CallLinkage linked = CallLinkage.cells.get(73);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(73, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(73, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(73, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning Sequencer.
     */
    private static MethodType defaultSequencerType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(Sequencer.class, p);
    }

    /**
     * Slot 74; reports a failed transmitter probe on the default sequencer.
     */
    private static void printTransmitterError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(74);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(74, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(74, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 75; reports that the default sequencer was unavailable.
     */
    private static void printOpenError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(75);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(75, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(75, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 76; reports an interrupt while opening.
     */
    private static void printInterruptError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(76);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(76, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(76, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 77; second sequencer source, linked from the same bootstrap and type as
     * openDefaultSequencer but into its own slot.
     */
    private static Sequencer openFallbackSequencer() {
        CallLinkage linked = CallLinkage.cells.get(77);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(77, CallLinkage.site(defaultSequencerHandle(), MethodHandles.lookup(), "", defaultSequencerType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(77, null, failure);
            }
        }
        try {
            return (Sequencer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 78; transmitter-probe failure on the fallback sequencer.
     */
    private static void printFallbackTransmitterError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(78);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(78, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(78, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 79; fallback sequencer unavailable.
     */
    private static void printFallbackOpenError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(79);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(79, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(79, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 80; any other failure in the fallback attempt.
     */
    private static void printFallbackError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(80);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(80, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(80, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 81; reads a Sequence from a URL, declaring IOException and InvalidMidiDataException so
     * loadSequence's catches compile, since pass delivers them unchanged.
     */
    private static Sequence readSequence(URL url) throws IOException, InvalidMidiDataException {
        CallLinkage linked = CallLinkage.cells.get(81);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(81, CallLinkage.site(readSequenceHandle(), MethodHandles.lookup(), "", readSequenceType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(81, null, failure);
            }
        }
        try {
            return (Sequence) ((CallSite) linked.get()).getTarget().invokeExact(url);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 82, used only by readSequence.
     */
    private static MethodHandle readSequenceHandle() {
        CallLinkage linked = CallLinkage.cells.get(82);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(82, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(82, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(82, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (URL) returning Sequence.
     */
    private static MethodType readSequenceType() {
        Class<?>[] p = new Class<?>[] { URL.class };
        return MethodType.methodType(Sequence.class, p);
    }

    /**
     * Slot 83; supplies the device name connectReceiver tries before any synthesizer; null skips
     * that step.
     */
    private static String preferredDevice() {
        CallLinkage linked = CallLinkage.cells.get(83);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(83, CallLinkage.site(preferredDeviceHandle(), MethodHandles.lookup(), "", preferredDeviceType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(83, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 84, used only by preferredDevice.
     */
    private static MethodHandle preferredDeviceHandle() {
        CallLinkage linked = CallLinkage.cells.get(84);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(84, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(84, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(84, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning String.
     */
    private static MethodType preferredDeviceType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 85; the test that lets connectReceiver skip the device name before searching.
     */
    private static boolean deviceNameEquals(String name, Object expected) {
        CallLinkage linked = CallLinkage.cells.get(85);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(85, CallLinkage.site(stringEqualsHandle(), MethodHandles.lookup(), "", stringEqualsType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(85, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, expected);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 86; turns the builder chain into the String reported when the preferred device cannot
     * be wired.
     */
    private static String buildConnectError(StringBuilder sb) {
        CallLinkage linked = CallLinkage.cells.get(86);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(86, CallLinkage.site(buildStringHandle(), MethodHandles.lookup(), "", buildStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(86, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(sb);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 87; shared by the three builder-to-String sites (86, 95 and 106).
     */
    private static MethodHandle buildStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(87);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(87, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(87, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(87, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder) returning String.
     */
    private static MethodType buildStringType() {
        Class<?>[] p = new Class<?>[] { StringBuilder.class };
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 88; appends a String and returns the builder so calls can be nested, the inner call
     * running first.
     */
    private static StringBuilder appendSuffix(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(88);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(88, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(88, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 89; shared by all six append sites.
     */
    private static MethodHandle appendStringHandle() {
        CallLinkage linked = CallLinkage.cells.get(89);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(89, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(89, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(89, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder, String) returning StringBuilder.
     */
    private static MethodType appendStringType() {
        Class<?>[] p = new Class<?>[] { StringBuilder.class, String.class };
        return MethodType.methodType(StringBuilder.class, p);
    }

    /**
     * Slot 90; in connectReceiver's error it runs first, adding the device name after the prefix
     * before appendSuffix adds the tail.
     */
    private static StringBuilder appendDeviceName(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(90);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(90, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(90, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 91; supplies the Synthesizer that connectReceiver opens when the sequencer is not one
     * itself.
     */
    private static Synthesizer createSynthesizer() {
        CallLinkage linked = CallLinkage.cells.get(91);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(91, CallLinkage.site(createSynthesizerHandle(), MethodHandles.lookup(), "", createSynthesizerType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(91, null, failure);
            }
        }
        try {
            return (Synthesizer) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 92, used only by createSynthesizer.
     */
    private static MethodHandle createSynthesizerHandle() {
        CallLinkage linked = CallLinkage.cells.get(92);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(92, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(92, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(92, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning Synthesizer.
     */
    private static MethodType createSynthesizerType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(Synthesizer.class, p);
    }

    /**
     * Slot 93; the receiver used when the synthesizer has no default soundbank.
     */
    private static Receiver createDefaultReceiver() {
        CallLinkage linked = CallLinkage.cells.get(93);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(93, CallLinkage.site(receiverHandle(), MethodHandles.lookup(), "", receiverType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(93, null, failure);
            }
        }
        try {
            return (Receiver) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 94; reports a device found by name that gave no transmitter.
     */
    private static void printFindError(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(94);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(94, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(94, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 95; completes findDevice's lookup message.
     */
    private static String buildLookupMessage(StringBuilder sb) {
        CallLinkage linked = CallLinkage.cells.get(95);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(95, CallLinkage.site(buildStringHandle(), MethodHandles.lookup(), "", buildStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(95, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(sb);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 96; appends the tail of the lookup message after appendLookupName has added the
     * searched name.
     */
    private static StringBuilder appendLookup(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(96);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(96, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(96, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 97; adds the searched name to the lookup message.
     */
    private static StringBuilder appendLookupName(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(97);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(97, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(97, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 98; returns the MidiDevice.Info array findDevice walks.
     */
    private static MidiDevice.Info[] listDevices() {
        CallLinkage linked = CallLinkage.cells.get(98);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(98, CallLinkage.site(listDevicesHandle(), MethodHandles.lookup(), "", listDevicesType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(98, null, failure);
            }
        }
        try {
            return (MidiDevice.Info[]) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 99, used only by listDevices.
     */
    private static MethodHandle listDevicesHandle() {
        CallLinkage linked = CallLinkage.cells.get(99);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(99, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(99, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(99, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * () returning MidiDevice.Info[].
     */
    private static MethodType listDevicesType() {
        Class<?>[] p = new Class<?>[] {};
        return MethodType.methodType(MidiDevice.Info[].class, p);
    }

    /**
     * Slot 100; obtains the MidiDevice for an Info, declaring MidiUnavailableException so
     * findDevice can catch it per device; findDevice opens the device itself afterwards.
     */
    private static MidiDevice openDevice(MidiDevice.Info info) throws MidiUnavailableException {
        CallLinkage linked = CallLinkage.cells.get(100);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(100, CallLinkage.site(openDeviceHandle(), MethodHandles.lookup(), "", openDeviceType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(100, null, failure);
            }
        }
        try {
            return (MidiDevice) ((CallSite) linked.get()).getTarget().invokeExact(info);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 101, used only by openDevice.
     */
    private static MethodHandle openDeviceHandle() {
        CallLinkage linked = CallLinkage.cells.get(101);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(101, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(101, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(101, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (MidiDevice.Info) returning MidiDevice.
     */
    private static MethodType openDeviceType() {
        Class<?>[] p = new Class<?>[] { MidiDevice.Info.class };
        return MethodType.methodType(MidiDevice.class, p);
    }

    /**
     * Slot 102; a (String, CharSequence) boolean test of a device's name against partialName.
     */
    private static boolean containsName(String name, CharSequence needle) {
        CallLinkage linked = CallLinkage.cells.get(102);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(102, CallLinkage.site(containsNameHandle(), MethodHandles.lookup(), "", containsNameType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(102, null, failure);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(name, needle);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 103, used only by containsName.
     */
    private static MethodHandle containsNameHandle() {
        CallLinkage linked = CallLinkage.cells.get(103);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(103, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(103, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(103, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, CharSequence) returning boolean.
     */
    private static MethodType containsNameType() {
        Class<?>[] p = new Class<?>[] { String.class, CharSequence.class };
        return MethodType.methodType(boolean.class, p);
    }

    /**
     * Slot 104; the name tested in findDevice's match condition.
     */
    private static String deviceName(MidiDevice.Info info) {
        CallLinkage linked = CallLinkage.cells.get(104);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(104, CallLinkage.site(deviceNameHandle(), MethodHandles.lookup(), "", deviceNameType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(104, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(info);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 105; shared with deviceNameOf (109).
     */
    private static MethodHandle deviceNameHandle() {
        CallLinkage linked = CallLinkage.cells.get(105);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(105, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(105, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(105, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (MidiDevice.Info) returning String.
     */
    private static MethodType deviceNameType() {
        Class<?>[] p = new Class<?>[] { MidiDevice.Info.class };
        return MethodType.methodType(String.class, p);
    }

    /**
     * Slot 106; completes the message logged for a matched device.
     */
    private static String buildDeviceInfoMessage(StringBuilder sb) {
        CallLinkage linked = CallLinkage.cells.get(106);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(106, CallLinkage.site(buildStringHandle(), MethodHandles.lookup(), "", buildStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(106, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(sb);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 107; tail of the matched-device message.
     */
    private static StringBuilder appendDeviceInfo(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(107);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(107, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(107, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 108; adds the matched device's name to its message.
     */
    private static StringBuilder appendDeviceDetail(StringBuilder sb, String value) {
        CallLinkage linked = CallLinkage.cells.get(108);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(108, CallLinkage.site(appendStringHandle(), MethodHandles.lookup(), "", appendStringType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(108, null, failure);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(sb, value);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 109; the name for the matched-device message, linked separately from deviceName.
     */
    private static String deviceNameOf(MidiDevice.Info info) {
        CallLinkage linked = CallLinkage.cells.get(109);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(109, CallLinkage.site(deviceNameHandle(), MethodHandles.lookup(), "", deviceNameType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(109, null, failure);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(info);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 110; the print behind logInfo.
     */
    private static void printInfo(String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(110);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(110, CallLinkage.site(printIndentedHandle(), MethodHandles.lookup(), "", printIndentedType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(110, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 111; the three-argument print behind reportError, taking prefix, message and level.
     */
    private static void printEntry(String prefix, String message, int level) {
        CallLinkage linked = CallLinkage.cells.get(111);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(111, CallLinkage.site(printEntryHandle(), MethodHandles.lookup(), "", printEntryType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(111, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(prefix, message, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 112, used only by printEntry.
     */
    private static MethodHandle printEntryHandle() {
        CallLinkage linked = CallLinkage.cells.get(112);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(112, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(112, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(112, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, String, int) returning void.
     */
    private static MethodType printEntryType() {
        Class<?>[] p = new Class<?>[] { String.class, String.class, int.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Slot 113; prints an exception through the given ConsolePrinter at a level, behind
     * logException.
     */
    private static void printException(ConsolePrinter logger, Exception ex, int level) {
        CallLinkage linked = CallLinkage.cells.get(113);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(113, CallLinkage.site(printExceptionHandle(), MethodHandles.lookup(), "", printExceptionType()), null);
            } catch (LinkageError failure) {
                linked = CallLinkage.keep(113, null, failure);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(logger, ex, level);
        } catch (java.lang.Throwable t) {
            throw CallLinkage.pass(t);
        }
    }

    /**
     * Slot 114, the last of CallLinkage's 115 slots.
     */
    private static MethodHandle printExceptionHandle() {
        CallLinkage linked = CallLinkage.cells.get(114);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(114, MethodHandles.lookup().findStatic(MidiPlayer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException ex) {
                linked = CallLinkage.keep(114, null, CallLinkage.failure(ex));
            } catch (LinkageError error) {
                linked = CallLinkage.keep(114, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (ConsolePrinter, Exception, int) returning void.
     */
    private static MethodType printExceptionType() {
        Class<?>[] p = new Class<?>[] { ConsolePrinter.class, Exception.class, int.class };
        return MethodType.methodType(void.class, p);
    }

    /**
     * Holds one linked result per helper index: either the value, a CallSite or MethodHandle, or
     * the LinkageError raised while producing it; an entry stored in cells is never replaced.
     */
    private static final class CallLinkage {

        /**
         * A CallSite or MethodHandle depending on the slot; null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed; get() throws it in place of returning value.
         */
        final LinkageError error;

        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * 115 slots, one for each index 0 to 114 used by the helpers above.
         */
        static final AtomicReferenceArray<CallLinkage> cells = new AtomicReferenceArray<>(115);

        /**
         * compareAndSet from null means the first stored entry wins; a losing thread drops its own
         * result and gets the winner back from cells.get, so all threads share one linkage per
         * index.
         */
        static CallLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallLinkage(value, error));
            return cells.get(index);
        }

        /**
         * Throws the cached error instead of returning, so a failed link fails the same way on
         * every use.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with (lookup, name, type) and accepts the result only if it is a
         * CallSite whose target type equals args[2], the requested MethodType; Errors pass through
         * unchanged and any other Throwable is wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                if ( !(result instanceof CallSite) ) {
                    throw new java.lang.ClassCastException();
                }
                // A site with another target type is rejected with WrongMethodTypeException, which
                // the catch below wraps in BootstrapMethodError, as it does the ClassCastException
                // above.
                if ( !((CallSite) result).getTarget().type().equals(args[2]) ) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (java.lang.Error error) {
                throw error;
            } catch (java.lang.Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        /**
         * Checks that the bootstrap takes at least two parameters with Lookup first, invokes it
         * with the given arguments and passes the result through an identity handle for the class
         * in args[2], which checks it against that class; errors are handled as in site.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if ( bootstrap.type().parameterCount() < 2 ) {
                    throw new java.lang.BootstrapMethodError();
                }
                if ( bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class ) {
                    throw new java.lang.BootstrapMethodError();
                }
                MethodHandle inline = java.lang.invoke.MethodHandles.identity((Class<?>) args[2]);

                return inline.invoke(bootstrap.invokeWithArguments(args));
            } catch (java.lang.Error error) {
                throw error;
            } catch (java.lang.Throwable t) {
                throw new java.lang.BootstrapMethodError(t);
            }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError: IllegalAccessException becomes
         * IllegalAccessError, NoSuchMethodException becomes NoSuchMethodError,
         * NoSuchFieldException becomes NoSuchFieldError, and anything else becomes
         * IncompatibleClassChangeError; a cause that is already a LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }

            java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof java.lang.IllegalAccessException) {
                error = new java.lang.IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof java.lang.NoSuchMethodException) {
                error = new java.lang.NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof java.lang.NoSuchFieldException) {
                error = new java.lang.NoSuchFieldError(ex.getMessage());
            }
            // The new error's cause is the original cause when there is one, otherwise the
            // exception itself.
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }

        /**
         * Throws t through an unchecked cast to T, which removes the compiler's checked-exception
         * check, so checked exceptions from targets escape without being declared or wrapped; it
         * never returns, and the RuntimeException return type lets callers write throw pass(t).
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
