package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

import java.util.ArrayList;

/**
 * Holds the started tweens and timelines and advances them each frame.
 */
public class sixteengameManager {
    private final ArrayList<SixteenGameBase<?>> objects = new ArrayList<SixteenGameBase<?>>();

    void add(SixteenGameBase<?> object) {
        if (!objects.contains(object)) objects.add(object);
    }

    /**
     * Advances every started object by delta seconds, then drops those that finished or were
     * killed. A callback may start or kill objects while this runs.
     */
    public void update(float delta) {
        for (SixteenGameBase<?> object : new ArrayList<SixteenGameBase<?>>(objects)) {
            object.update(delta);
        }
        for (int i = objects.size() - 1; i >= 0; i--) {
            if (objects.get(i).isFinished()) objects.remove(i);
        }
    }

    public void killAll() {
        for (SixteenGameBase<?> object : objects) object.kill();
        objects.clear();
    }
}
