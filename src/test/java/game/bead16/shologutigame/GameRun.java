package game.bead16.shologutigame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.GLThreadStandIn;

/**
 * Starts MainscreenActivity under Robolectric and plays it as a player would: frames drawn through
 * the GL-thread stand-in, taps on the game view, keys, and the main looper run after each frame.
 */
public class GameRun {
    public final MainscreenActivity activity;
    public final GameSixteenSoldiers game;
    private final GLThreadStandIn glThread;
    private Screen shownScreen;

    public GameRun() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(MainscreenActivity.class).setup().get();
        glThread = new GLThreadStandIn(activity);
        game = (GameSixteenSoldiers) activity.getApplicationListener();
    }

    /** Draws one frame, then runs what the game posted to the main looper; prints a new screen. */
    public void frame() {
        glThread.drawFrame();
        shadowOf(Looper.getMainLooper()).idle();
        if (game.getScreen() != shownScreen) {
            shownScreen = game.getScreen();
            System.out.println("screen: " + shownScreen.getClass().getSimpleName());
        }
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Draws frames until the splash screen has loaded every asset and the menu shows. */
    public GameRun toMenu() {
        long end = System.currentTimeMillis() + 120000;
        while (game.getScreen() != game.menuScreen && System.currentTimeMillis() < end) {
            frame();
            sleep(2);
        }
        assertTrue("the menu screen was not reached", game.menuScreen != null && game.getScreen() == game.menuScreen);
        return this;
    }
}
