package game.bead16.shologutigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README start: MainscreenActivity runs, the splash screen loads every asset and the menu
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReachesTheMenu() {
        GameRun run = new GameRun().toMenu();
        assertNotNull(MainscreenActivity.handler);
        // The banner starts GONE; a game makes it VISIBLE, and the menu after a game makes it
        // INVISIBLE.
        assertEquals(View.GONE, run.activity.adView.getVisibility());
    }
}
