package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

import java.util.ArrayList;

/**
 * A group of tweens played one after another (a sequence) or all together (parallel).
 */
public class sixteenTimeline extends SixteenGameBase<sixteenTimeline> {
    private final boolean isSequence;
    private final ArrayList<SixteenSoldiersgame> children = new ArrayList<SixteenSoldiersgame>();
    private int currentIteration = -1;

    private sixteenTimeline(boolean isSequence) {
        this.isSequence = isSequence;
    }

    public static sixteenTimeline createSequence() {
        return new sixteenTimeline(true);
    }

    public static sixteenTimeline createParallel() {
        return new sixteenTimeline(false);
    }

    public sixteenTimeline push(SixteenSoldiersgame tween) {
        float full = tween.getFullDuration();
        duration = isSequence ? duration + full : Math.max(duration, full);
        children.add(tween);
        return this;
    }

    @Override
    void renderIteration(int iteration, float t) {
        // Each new play starts every tween again from the values it then finds.
        if (iteration != currentIteration) {
            for (SixteenSoldiersgame child : children) child.reset();
            currentIteration = iteration;
        }
        float start = 0;
        for (SixteenSoldiersgame child : children) {
            float full = child.getFullDuration();
            if (t >= start && !child.isFinished()) {
                child.render(Math.min(t - start, full));
                if (t - start >= full) child.complete();
            }
            if (isSequence) start += full;
        }
    }
}
