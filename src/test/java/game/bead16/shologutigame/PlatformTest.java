/*
 * Drives the whole app under Robolectric through GameRun and checks what reaches the Android side.
 * That covers started intents, native dialogs, toasts, the banner's visibility and interstitials,
 * the last counted as log lines tagged InterstitialAd. Each test builds a fresh activity and first
 * reaches the menu. Taps aim at points of the 720x1280 layout, so a button that moves breaks the
 * tap that aims at it.
 */
package game.bead16.shologutigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import game.bead16.shologutigame.GamePopDialog.WinDialog;
import game.bead16.shologutigame.activity.MenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * What the game asks of the Android side: the menu's buttons, ads, store pages and the toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

    /**
     * The list's size is the number of ads logged so far, and each item's msg names the ad unit.
     */
    private static List<ShadowLog.LogItem> adsShown() {
        return ShadowLog.getLogsForTag("InterstitialAd");
    }

    @Test
    public void menuButtons() {
        GameRun run = new GameRun().toMenu();
        MenuScreen menu = run.game.menuScreen;
        // (90,120) opens and closes the settings panel; each later pair of taps opens it there and
        // then presses a button inside it.
        run.tap(90, 120);
        assertTrue(menu.SettingVisible);
        run.tap(90, 120);
        assertFalse(menu.SettingVisible);
        run.tap(90, 372);
        run.frame();
        assertTrue(run.game.getMusicStatus());

        // The shadow media player can report playing because GameRun registers media info for
        // every source with ShadowMediaPlayer.
        assertTrue(run.game.music.isPlaying());
        run.tap(90, 120);
        run.tap(90, 372);
        run.frame();
        assertFalse(run.game.getMusicStatus());
        assertFalse(run.game.music.isPlaying());
        run.tap(90, 120);
        run.tap(90, 372);
        run.frame();
        assertTrue(run.game.getMusicStatus());
        assertTrue(run.game.music.isPlaying());

        run.tap(90, 120);
        run.tap(90, 490);
        run.frame();
        assertFalse(run.game.getSoundStatus());
        run.tap(90, 120);
        run.tap(90, 490);
        run.frame();
        assertTrue(run.game.getSoundStatus());

        run.tap(90, 120);
        run.tap(90, 250);
        // The share button starts a chooser that wraps an ACTION_SEND, and the send's text carries
        // the game's store link.
        Intent chooser = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=game.bead16.shologutigame"));

        run.tap(640, 120);
        // Help is a native Android dialog, not a scene2d popup, so it is found through
        // ShadowDialog; its btnplay view dismisses it.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.btnplay).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void interstitialsAndBanner() {
        GameRun run = new GameRun().toMenu();
        // the menu's ad, from the ad unit of R.string.InterstailAds
        assertEquals(1, adsShown().size());
        assertEquals("shown: " + run.activity.getString(R.string.InterstailAds), adsShown().get(0).msg);
        // Two-player mode, so startGame never taps a level and null is accepted; the banner shows
        // once the game screen is up.
        run.startGame(false, null, false);
        assertEquals(View.VISIBLE, run.activity.adView.getVisibility());

        // One top piece sits right above one bottom piece, so the bottom side's jump from (6,2) to
        // (4,2) takes the last top piece and wins.
        run.arrange(".....", ".....", ".....", ".....", ".....", "..T..", "..B..", ".....", ".....");
        run.tapCell(6, 2);
        run.tapCell(4, 2);
        assertTrue(run.until(() -> run.shows(WinDialog.class), 5));
        // The interstitial after a win is posted with a 2000 ms delay. After 1999 ms still only
        // the menu's ad is logged, and one more millisecond brings the second.
        ShadowLooper.idleMainLooper(1999, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, adsShown().size());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, adsShown().size());

        // (240,486) is the win popup's button that returns to the menu, and leaving hides the
        // banner.
        run.tap(240, 486);
        assertEquals(View.INVISIBLE, run.activity.adView.getVisibility());
    }

    @Test
    public void storePagesOnTheWebWhenNoStoreIsThere() {
        GameRun run = new GameRun().toMenu();
        shadowOf(run.activity.getApplication()).checkActivities(true);
        String[] pages = {"https://play.google.com/store/apps/details?id=game.bead16.shologutigame",
                "https://play.google.com/store/apps/details?id=com.fruitsliceblockpuzzle.puzzle"};
        for (String page : pages) {
            // A made-up browser that resolves exactly these two web pages and nothing else.
            ResolveInfo browser = new ResolveInfo();
            browser.activityInfo = new ActivityInfo();
            browser.activityInfo.packageName = "browser";
            browser.activityInfo.name = "Browser";
            shadowOf(run.activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        }
        // Back on the menu opens the rate popup; 810 and 615 hit its rate button and its fruit
        // banner.
        run.back();
        run.tap(360, 810);
        assertEquals(pages[0], shadowOf(run.activity).getNextStartedActivity().getDataString());
        run.tap(360, 615);
        assertEquals(pages[1], shadowOf(run.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void toastWhenUndoIsNotPossible() {
        GameRun run = new GameRun().toMenu();
        // A fresh game has no move to take back, so the undo button at (647,190) answers with an
        // Android toast, which ShadowToast records.
        run.startGame(true, "easy", false);
        run.tap(647, 190);
        assertEquals("Undo not possible!", ShadowToast.getTextOfLatestToast());
    }
}
