/*
 * Checks menu screens by their button ids: the new-level screen's layout after a screen switch,
 * the save screen after its slot names load, and the pause menu without a session.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ru.solsavo.client.SolsaVo;

class MenuScreensTest
{
    /**
     * Finds a button by id rather than by list position and fails the test if none matches;
     * buttons holds plain objects, hence the casts.
     */
    private static Button button(ButtonScreen screen, int id)
    {
        for (Object each : screen.buttons)
        {
            if (((Button) each).id == id)
            {
                return (Button) each;
            }
        }
        throw new AssertionError("no button " + id);
    }

    @Test
    void switchScreenSetsUpTheNewLevelScreenWithItsFourChoices()
    {
        // The 854x480 window at scale 2 gives 427x240: 854 / 2 = 427 and 480 / 2 = 240, while
        // scale 3 would give a height of 160, under 240.
        SolsaVo game = new SolsaVo(null, null, 854, 480, false);
        OptionsScreen screen = new OptionsScreen(null);
        game.switchScreen(screen);

        assertSame(screen, game.screen);
        // GUI scale 2 keeps at least 320x240
        assertEquals(427, screen.width);
        assertEquals(240, screen.height);
        // the four choices (ids 0-3), generate (4), back (5)
        assertEquals(6, screen.buttons.size());
        // Button ids also match their list order.
        for (int id = 0; id < 6; ++id)
        {
            assertEquals(id, ((Button) screen.buttons.get(id)).id);
        }
        // centred under the title, which is drawn at width / 2
        assertTrue(button(screen, 0).isMouseOver(screen.width / 2, screen.height / 4 + 1));
    }

    @Test
    void saveScreenShowsTheFiveSlotsOnceTheirNamesAreLoaded()
    {
        SaveScreen screen = new SaveScreen(null);
        // The screen is never switched to, so its buttons are added by hand; six are added, but
        // only ids 0 to 4 are checked.
        for (int id = 0; id < 6; ++id)
        {
            screen.buttons.add(new Button(id, 0, 0, ""));
        }
        // The nth loaded name goes to the button with id n, so "e" lands on id 4.
        screen.onLoaded(new String[] {"a", "b", "c", "d", "e"});
        for (int id = 0; id < 5; ++id)
        {
            assertTrue(button(screen, id).visible);
        }
        assertEquals("e", button(screen, 4).label);
    }

    @Test
    void pauseMenuWithoutSessionRefusesSaveAndLoadAndOpensNewLevelScreen()
    {
        // No session exists here, so save (2) and load (3) start disabled while button 5 stays
        // enabled.
        SolsaVo game = new SolsaVo(null, null, 640, 480, false);
        MainMenuScreen3 menu = new MainMenuScreen3();
        game.switchScreen(menu);

        assertFalse(button(menu, 2).enabled);
        assertFalse(button(menu, 3).enabled);
        assertTrue(button(menu, 5).enabled);
        // Clicks on the disabled buttons must leave the menu on screen.
        menu.onButtonClicked(button(menu, 2));
        menu.onButtonClicked(button(menu, 3));
        assertSame(menu, game.screen);

        // Button 1 is the one that opens the new-level (options) screen.
        menu.onButtonClicked(button(menu, 1));
        assertTrue(game.screen instanceof OptionsScreen);
    }
}
