/*
 * Checks TextureCache naming. Two numbered files in one folder are found under the dotted name
 * without the number, while each entry keeps its full path as its name.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;

class SoundPoolTest {

    @Test
    void numberedFilesShareOneNameAndLookupPicksAmongThem() {
        TextureCache pool = new TextureCache();
        Texture one = pool.add("step/grass1.ogg", new File("grass1.ogg"));
        Texture two = pool.add("step/grass2.ogg", new File("grass2.ogg"));
        for (int i = 0; i < 20; i++) {
            // The twenty draws only check that each pick is one of the two entries, not that both
            // of them occur.
            Texture picked = pool.lookup("step.grass");
            assertTrue(picked == one || picked == two);
        }
        assertEquals("step/grass1.ogg", one.name);
        // A name that nothing was added under gives null.
        assertNull(pool.lookup("step.stone"));
    }
}
