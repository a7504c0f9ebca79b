/*
 * A plain holder pairing a sound's name with its file URL. TextureCache stores the full added path
 * in name, not the trimmed pool key.
 */
package unnamed;

import java.net.URL;

/**
 * One sound of the pool: the name the sound system knows it by and the URL of its file.
 */
public final class Texture {

    public String name;
    public URL url;

    public Texture(String name, URL url) {
        this.name = name;
        this.url = url;
    }
}
