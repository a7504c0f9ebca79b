/*
 * Pairs a file name with the URL it is read from; both are set once and only read afterwards.
 */
package unnamed;

import java.net.URL;

/**
 * A sound file: the name it is known by and the URL it is read from.
 */
public final class ResourceUrl {

    private final String filename;
    private final URL url;

    public ResourceUrl(String filename, URL url) {
        this.filename = filename;
        this.url = url;
    }

    public final String getFilename() {
        return filename;
    }

    public final URL getURL() {
        return url;
    }
}
