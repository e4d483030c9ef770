package game.bead16.shologutigame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;

import game.bead16.shologutigame.GameModelControllaer.GameCell;
import game.bead16.shologutigame.GameModelControllaer.GamePiece;
import game.bead16.shologutigame.GameModelControllaer.GamePiece.PiecePosition;
import game.bead16.shologutigame.activity.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.GLThreadStandIn;

/**
 * Starts MainscreenActivity under Robolectric and plays it as a player would: frames drawn through
 * the GL-thread stand-in, taps on the game view, keys, and the main looper run after each frame.
 */
public class GameRun {
    public final MainscreenActivity activity;
    public final GameSixteenSoldiers game;
    private final GLThreadStandIn glThread;
    /**
     * The screen last printed by frame(), so each change is printed once.
     */
    private Screen shownScreen;

    public GameRun() {
        // Every media source reports a 1000 ms duration and no preparation delay, so the menu
        // music can be prepared under Robolectric's media player shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup() takes the activity through create, start and resume before the game is read from
        // it.
        activity = Robolectric.buildActivity(MainscreenActivity.class).setup().get();
        glThread = new GLThreadStandIn(activity);
        game = (GameSixteenSoldiers) activity.getApplicationListener();
    }

    /** Draws one frame, then runs what the game posted to the main looper; prints a new screen. */
    public void frame() {
        glThread.drawFrame();
        // Runs messages the game posted to MainscreenActivity.handler during the frame, such as
        // the ad request from MenuScreen.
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
        // Assets load a step per frame, so up to 120 seconds of frames are allowed.
        long end = System.currentTimeMillis() + 120000;
        while (game.getScreen() != game.menuScreen && System.currentTimeMillis() < end) {
            frame();
            sleep(2);
        }
        // menuScreen stays null if the time ran out before the splash screen built it.
        assertTrue("the menu screen was not reached", game.menuScreen != null && game.getScreen() == game.menuScreen);
        return this;
    }

    /** Draws frames for the given seconds of real time, as the game's animations and delays need. */
    public void play(double seconds) {
        // The condition never holds, so this always draws frames for the full time.
        until(() -> false, seconds);
    }

    /** Draws frames until the condition holds, for the given seconds at most; tells whether it holds. */
    public boolean until(BooleanSupplier condition, double seconds) {
        // The condition is checked before each frame. One that already holds returns true with no
        // frame drawn.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            frame();
            // Sleeping 15 ms between frames lets real time pass for the tweens and timed delays.
            sleep(15);
        }
        return true;
    }

    /** A tap at a point of the 720x1280 world, sent to the game's view, then a frame. */
    public void tap(float x, float y) {
        View view = ((AndroidGraphics) activity.getGraphics()).getView();
        long now = SystemClock.uptimeMillis();
        // World y grows upward and view y downward, so y is flipped against 1280. This assumes one
        // view pixel per world unit. Down and up share a timestamp, making a zero-length tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1280 - y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1280 - y, 0));
        frame();
    }

    /** A tap on the board's point at row i, column j. */
    public void tapCell(int i, int j) {
        // Row 0, column 0 is at (150, 1135), and each step is 105 units. Row 8, column 4 is at
        // (570, 295).
        tap(150 + 105 * j, 1135 - 105 * i);
    }

    /** The device's Back key, then a frame. */
    public void back() {
        // MenuScreen reacts on key-up, so both halves are sent before the frame.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    /** From the menu: play, choose the mode, level (against the computer) and colour, start. */
    public GameScreen startGame(boolean vsComputer, String level, boolean red) {
        // (360, 320) is the centre of MenuScreen's play button.
        tap(360, 320);
        tap(vsComputer ? 220 : 500, 870);
        // Any level other than "easy" or "medium" taps the third position, 555.
        if (vsComputer) tap(level.equals("easy") ? 165 : level.equals("medium") ? 360 : 555, 695);
        tap(red ? 230 : 490, 525);
        tap(360, 345);
        assertTrue("the game screen was not reached", game.getScreen() == game.gameScreen);
        return game.gameScreen;
    }

    /** Tells whether a popup of the given class shows on the game's stage. */
    public boolean shows(Class<?> popup) {
        // Only actors added directly to the stage are checked, not ones nested in groups.
        for (Actor actor : game.stage.getActors()) if (popup.isInstance(actor)) return true;
        return false;
    }

    public GameCell cell(int i, int j) {
        return game.gameScreen.board.cells[i][j];
    }

    /**
     * Sets the board to rows of T (a top piece), B (a bottom piece) and . (empty); the pieces
     * left over count as captured.
     */
    public void arrange(String... rows) {
        // Needs 9 rows of at least 5 characters. Any character other than '.' and 'T' places a
        // bottom piece.
        GameScreen screen = game.gameScreen;
        ArrayDeque<GamePiece> top = new ArrayDeque<>(), bottom = new ArrayDeque<>();
        // Pieces are handed out in piecesList order, top and bottom separately.
        for (GamePiece piece : screen.piecesList) (piece.getPosition() == PiecePosition.TOP ? top : bottom).add(piece);
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 5; j++) {
                GameCell cell = cell(i, j);
                char c = rows[i].charAt(j);
                // If a side runs out of pieces, poll() gives null for that cell.
                cell.setPiece(c == '.' ? null : (c == 'T' ? top : bottom).poll());
                cell.setOccupied(c != '.');
                if (c != '.') {
                    cell.getPiece().setI(i);
                    cell.getPiece().setJ(j);
                }
            }
        }
        // Pieces not placed on the board are moved from piecesList to capturedPiecesList.
        ArrayList<GamePiece> leftOver = new ArrayList<>(top);
        leftOver.addAll(bottom);
        for (GamePiece piece : leftOver) {
            screen.piecesList.remove(piece);
            screen.capturedPiecesList.add(piece);
        }
        screen.setNullDrawables();
        screen.setMovablePiecesAnimation();
    }

    /** The board as rows of T, B and ., as arrange takes them. */
    public String[] rows() {
        String[] rows = new String[9];
        for (int i = 0; i < 9; i++) {
            StringBuilder row = new StringBuilder();
            for (int j = 0; j < 5; j++) {
                GamePiece piece = cell(i, j).getPiece();
                row.append(piece == null ? '.' : piece.getPosition() == PiecePosition.TOP ? 'T' : 'B');
            }
            rows[i] = row.toString();
        }
        return rows;
    }
}
