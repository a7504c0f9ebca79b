/*
 * Derives a pool key from each added path and keeps the entries in a map of lists under that key;
 * lookup picks a random element of the list. The Texture keeps the full path as its name, while
 * the key is the trimmed form, so numbered files land in one list.
 */
package unnamed;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A pool of sound files. Files that differ only by a trailing number ("grass1.ogg", "grass2.ogg")
 * share one name ("grass"); a lookup picks one of them at random. A '/' in a path becomes '.' in
 * the name.
 */
public final class TextureCache {

    private final Random random = new Random();
    private final Map<String, List<Texture>> entries = new HashMap<>();

    /** Adds a file under the name taken from its path; returns the new entry. */
    public final Texture add(String path, File file) {
        String name = path;
        // Cuts at the first '.', not the last, so "step/grass1.ogg" becomes "step/grass1".
        int dot = name.indexOf('.');
        if (dot >= 0)
            name = name.substring(0, dot);
        // Strips every trailing digit, so "grass12" and "grass1" both give "grass". A name made
        // only of digits becomes empty.
        while (name.length() > 0 && Character.isDigit(name.charAt(name.length() - 1)))
            name = name.substring(0, name.length() - 1);
        name = name.replace('/', '.');
        try {
            Texture entry = new Texture(path, file.toURI().toURL());
            entries.computeIfAbsent(name, key -> new ArrayList<>()).add(entry);
            return entry;
        }
        catch(MalformedURLException e) {
            // A file URI that can't become a URL is rethrown as an unchecked bad-argument error.
            throw new IllegalArgumentException(e);
        }
    }

    /** One of the files added under the name, at random; null when there is none. */
    public final Texture lookup(String name) {
        List<Texture> list = entries.get(name);
        if (list == null || list.isEmpty())
            return null;
        // Each list element is equally likely, so a path added twice is picked twice as often.
        return list.get(random.nextInt(list.size()));
    }
}
