/*
 * Checks the popups over the menu and the game with taps at world points. It covers the player
 * selection's stored choices, the rate popup's store links and exit, and the quit popup's blocking
 * of the board and its two answers. colourAt finds the actor under a point with the stage's hit
 * and reads its tint, which is how the selection popup marks what is chosen.
 */
package game.bead16.shologutigame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.badlogic.gdx.graphics.Color;

import game.bead16.shologutigame.GamePopDialog.PopDialogPlayerSelection;
import game.bead16.shologutigame.GamePopDialog.QuitDialog;
import game.bead16.shologutigame.GamePopDialog.RateUsDialog;
import game.bead16.shologutigame.activity.GameScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The popups over the menu and the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private static Color colourAt(GameRun run, float x, float y) {
        // hit with touchable true finds only actors that take touches, so a hidden button is
        // passed over.
        return run.game.stage.hit(x, y, true).getColor();
    }

    @Test
    public void playChooseAndStart() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(true, "hard", true);
        assertTrue(GameScreen.isGameHumanVsCpu);
        assertEquals("hard", run.game.getLevel());
        assertTrue(run.game.getPlayAsRedStatus());
        // playing red, the computer moves first
        assertTrue(screen.isCpuTurn);
        // One undo entry with the turn back to the player means the computer's opening move is
        // done.
        assertTrue(run.until(() -> screen.undoStack.size() == 1 && !screen.isCpuTurn, 10));

        run.back();
        run.tap(220, 550);
        // (360,320) is the menu's play button, which opens the selection popup.
        run.tap(360, 320);
        assertTrue(run.shows(PopDialogPlayerSelection.class));
        // it opens with the stored choices selected: hard, red
        assertEquals(Color.WHITE, colourAt(run, 555, 695));
        assertEquals(Color.DARK_GRAY, colourAt(run, 165, 695));
        assertEquals(Color.WHITE, colourAt(run, 230, 525));
        // close only hides it
        run.tap(500, 870);
        run.tap(490, 525);
        // After two players and green are picked at (500,870) and (490,525), close at (600,990)
        // must leave the stored mode and colour as they were.
        run.tap(600, 990);
        assertFalse(run.shows(PopDialogPlayerSelection.class));
        assertSame(run.game.menuScreen, run.game.getScreen());
        assertTrue(GameScreen.isGameHumanVsCpu);
        assertTrue(run.game.getPlayAsRedStatus());
    }

    @Test
    public void menuBackOpensRateUs() {
        GameRun run = new GameRun().toMenu();
        run.back();
        assertTrue(run.shows(RateUsDialog.class));
        run.tap(360, 810);
        assertEquals("market://details?id=game.bead16.shologutigame", shadowOf(run.activity).getNextStartedActivity().getDataString());
        run.tap(360, 615);
        assertEquals("market://details?id=com.fruitsliceblockpuzzle.puzzle", shadowOf(run.activity).getNextStartedActivity().getDataString());
        // (600,930) is the close button, which removes only the popup and leaves the activity
        // running.
        run.tap(600, 930);
        assertFalse(run.shows(RateUsDialog.class));
        assertFalse(run.activity.isFinishing());
        run.back();
        // (360,410) is the exit button, and Gdx.app.exit makes the activity finish.
        run.tap(360, 410);
        assertTrue(run.activity.isFinishing());
    }

    @Test
    public void gameBackAsksToQuit() {
        GameRun run = new GameRun().toMenu();
        GameScreen screen = run.startGame(true, "easy", false);
        run.tapCell(5, 1);
        String[] position = run.rows();
        run.back();
        assertTrue(run.shows(QuitDialog.class));
        // the board beneath takes no tap while it shows
        run.tapCell(4, 0);
        // With (5,1) selected before Back, a tap at (4,0) would move it; the unchanged rows after
        // half a second show that the popup took the touch.
        run.play(0.5);
        assertArrayEquals(position, run.rows());
        // (500,550) is No, and the piece stays selected, so the next tap at (4,0) makes the move.
        run.tap(500, 550);
        assertFalse(run.shows(QuitDialog.class));
        assertSame(screen, run.game.getScreen());
        run.tapCell(4, 0);
        assertTrue(run.until(() -> screen.undoStack.size() == 2 && screen.isMoveAnimationCompleted, 10));

        // Counted just before leaving, so only the interstitial asked for by Yes is measured.
        int adsShown = ShadowLog.getLogsForTag("InterstitialAd").size();
        // (55,1220), near the top left, is the game screen's own back button, and it opens the
        // same quit popup.
        run.tap(55, 1220);
        assertTrue(run.shows(QuitDialog.class));
        run.tap(220, 550);
        assertSame(run.game.menuScreen, run.game.getScreen());
        assertEquals(adsShown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Yes sent the message that hides the banner, which the game screen had shown.
        assertEquals(View.INVISIBLE, run.activity.adView.getVisibility());
    }
}
