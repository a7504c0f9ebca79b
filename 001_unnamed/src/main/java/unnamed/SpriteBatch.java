/*
 * Picks a sound library at construction and forwards every call to it. The constructor tries each
 * class registered in ConfigRegistry, in list order, and keeps the first whose instance both
 * builds and passes init. Failures are logged, and the next class is tried. If none succeeds, the
 * silent DefaultSource is used, so library is never null afterwards.
 */
package unnamed;

import java.net.URL;
import java.util.LinkedList;

/**
 * The sound system the game drives (OverlayRenderer): it opens the first registered sound library
 * that works (else the silent DefaultSource) and passes the game's calls on to it.
 * Attenuation: 0 none, 1 rolloff, 2 linear (distance is the rolloff factor or the fade distance).
 */
public final class SpriteBatch {

    private DefaultSource library;

    public SpriteBatch() {
        // the library's channels and sources log through the shared logger
        if (ConfigRegistry.getLogger() == null)
            ConfigRegistry.setLogger(new ConsolePrinter());
        LinkedList classes = ConfigRegistry.getRegisteredClasses();
        if (classes != null) {
            for (Object type : classes) {
                try {
                    // A registered class that is not a DefaultSource fails the cast with
                    // ClassCastException. One without a no-argument constructor fails with
                    // NoSuchMethodException. Both are caught by the Exception handler below.
                    DefaultSource candidate = (DefaultSource) ((Class) type).getDeclaredConstructor().newInstance();
                    candidate.init();
                    // Assigned only after init succeeds, so a library that fails init is never
                    // kept.
                    library = candidate;
                    break;
                }
                catch(Exception e) {
                    report(e);
                }
                catch(LinkageError e) {
                    // no native library for it
                    report(new ProcessingException(String.valueOf(e)));
                }
            }
        }
        if (library == null) {
            library = new DefaultSource();
            try {
                // Even if this init fails, the error is only reported; library stays set, so later
                // calls still reach an object.
                library.init();
            }
            catch(ProcessingException e) {
                report(e);
            }
        }
    }

    private static void report(Exception e) {
        ConsolePrinter logger = ConfigRegistry.getLogger();
        // Nothing is printed while no logger is set.
        if (logger != null)
            logger.printException(e, 1);
    }

    /** A buffered source: the file is decoded whole before it plays. */
    public final void newSource(boolean priority, String sourceName, URL url, String filename, boolean looping, float x, float y, float z, int attenuation, float distance) {
        // Passing streaming as false makes play draw from the buffered channel pool. The filename
        // and url are wrapped in a new ResourceUrl.
        library.newSource(priority, false, looping, sourceName, new ResourceUrl(filename, url), x, y, z, attenuation, distance);
    }

    /** A streamed source: the file is decoded a chunk at a time while it plays. */
    public final void newStreamingSource(boolean priority, String sourceName, URL url, String filename, boolean looping, float x, float y, float z, int attenuation, float distance) {
        library.newSource(priority, true, looping, sourceName, new ResourceUrl(filename, url), x, y, z, attenuation, distance);
    }

    public final void play(String sourceName) {
        library.play(sourceName);
    }

    public final void stop(String sourceName) {
        library.stop(sourceName);
    }

    public final boolean playing(String sourceName) {
        return library.playing(sourceName);
    }

    public final void setPitch(String sourceName, float pitch) {
        library.setPitch(sourceName, pitch);
    }

    public final void setVolume(String sourceName, float volume) {
        library.setVolume(sourceName, volume);
    }

    public final void setListenerPosition(float x, float y, float z) {
        library.setListenerPosition(x, y, z);
    }

    public final void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        library.setListenerOrientation(lookX, lookY, lookZ, upX, upY, upZ);
    }

    public final void cleanup() {
        library.cleanup();
    }
}
