/*
 * Runs a loop that steps the player's fade and sleeps between steps until the task is stopped.
 */
package unnamed;

/**
 * The MIDI player's fade thread: advances the current fade while one runs, and otherwise sleeps
 * until it is woken (interrupted) or killed.
 */
final class PlaybackTask extends AudioWorker {

    private final MidiPlayer player;

    /**
     * The byte argument is ignored.
     */
    PlaybackTask(MidiPlayer player, byte unused) {
        this.player = player;
    }

    @Override
    public final void run() {
        while (!isStopped()) {
            // While tickFade returns true, the loop polls every 50 ms; otherwise it sleeps an hour
            // unless interrupted sooner.
            if (MidiPlayer.tickFade(player))
                sleepMillis(50L);
            else
                sleepMillis(3600000L);
        }
        cleanup();
    }
}
