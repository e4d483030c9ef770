package game.bead16.shologutigame.GameUtilPanel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;

import game.bead16.shologutigame.GameSixteenSoldiers;

import java.util.LinkedList;

/**
 * Toasts drawn by the game itself: shown one after another, each for its duration, near the
 * bottom of the 720x1280 world.
 */
public class GameToast {
    /**
     * This queue is static, so every toast shares it, and only the head of the queue is drawn.
     */
    private static final LinkedList<GameToast> queue = new LinkedList<GameToast>();
    private static BitmapFont defaultFont;

    private final String text;
    private final long durationMillis;
    /**
     * The value -1 means not yet on screen. The clock starts on the first frame the toast is at
     * the head, not when show() is called.
     */
    private long shownAt = -1;

    private GameToast(String text, long durationMillis) {
        this.text = text;
        this.durationMillis = durationMillis;
    }

    public static GameToast makeText(String text, long durationMillis) {
        return new GameToast(text, durationMillis);
    }

    public static void setDefaultFont(BitmapFont font) {
        defaultFont = font;
    }

    public void show() {
        queue.add(this);
    }

    /**
     * Draws the current toast inside an open batch, and moves on to the next once its time is up.
     */
    public static void update(Batch batch) {
        GameToast toast = queue.peek();
        // Without a default font nothing is drawn, and the queue does not advance either.
        if (toast == null || defaultFont == null) return;
        long now = TimeUtils.millis();
        if (toast.shownAt < 0) toast.shownAt = now;
        // A 2000 ms toast first drawn at 5000 keeps being drawn until now passes 7000. On the
        // frame it expires, it is removed and nothing is drawn.
        if (now - toast.shownAt > toast.durationMillis) {
            queue.poll();
            return;
        }
        // The text is centred across the full world width at y = 100, with no wrapping.
        defaultFont.draw(batch, toast.text, 0, 100, GameSixteenSoldiers.WIDTH, Align.center, false);
    }
}
