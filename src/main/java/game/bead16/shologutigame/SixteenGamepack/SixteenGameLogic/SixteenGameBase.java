package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

/**
 * What tweens and timelines share: a start delay, repeats (plain or back and forth), a completion
 * callback, pause, resume and kill. T is the concrete type, so that calls can be chained.
 */
@SuppressWarnings("unchecked")
public abstract class SixteenGameBase<T> {
    float delay, duration, repeatDelay;
    private int repeatCount;
    private boolean yoyo, paused, killed, finished;
    private float time;
    private int lastIteration = -1;
    private sixteengameCallback callback;

    public T delay(float delay) {
        this.delay = delay;
        return (T) this;
    }

    /**
     * Plays it count more times, waiting delay seconds before each; -1 repeats it for ever.
     */
    public T repeat(int count, float delay) {
        repeatCount = count;
        repeatDelay = delay;
        yoyo = false;
        return (T) this;
    }

    /**
     * As repeat, but every second play runs backwards.
     */
    public T repeatYoyo(int count, float delay) {
        repeat(count, delay);
        yoyo = true;
        return (T) this;
    }

    public T setCallback(sixteengameCallback callback) {
        this.callback = callback;
        return (T) this;
    }

    public T start(sixteengameManager manager) {
        manager.add(this);
        return (T) this;
    }

    public void kill() {
        killed = true;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    boolean isFinished() {
        return finished || killed;
    }

    /**
     * The delay, every play and the waits between them; infinite when it repeats for ever.
     */
    float getFullDuration() {
        if (repeatCount < 0) return Float.POSITIVE_INFINITY;
        return delay + duration * (repeatCount + 1) + repeatDelay * repeatCount;
    }

    void update(float delta) {
        if (paused || isFinished()) return;
        time += delta;
        float end = getFullDuration();
        render(Math.min(time, end));
        if (time >= end) complete();
    }

    /**
     * Shows the state at t seconds after the start, the delay included.
     */
    void render(float t) {
        t -= delay;
        if (t < 0) return;
        float period = duration + repeatDelay;
        int iteration = period > 0 ? (int) (t / period) : 0;
        if (repeatCount >= 0 && iteration > repeatCount) iteration = repeatCount;
        // A play left since the last frame is shown at its end first, so the next starts from there.
        if (lastIteration >= 0 && iteration > lastIteration) renderIteration(lastIteration, isBackwards(lastIteration) ? 0 : duration);
        lastIteration = iteration;
        float local = Math.min(t - iteration * period, duration);
        renderIteration(iteration, isBackwards(iteration) ? duration - local : local);
    }

    private boolean isBackwards(int iteration) {
        return yoyo && iteration % 2 == 1;
    }

    /**
     * Shows the state at t seconds into the given play, t running from 0 to the duration.
     */
    abstract void renderIteration(int iteration, float t);

    void complete() {
        finished = true;
        if (callback != null) callback.onEvent(sixteengameCallback.COMPLETE, this);
    }

    /**
     * Makes it ready to play again from its start, as a repeating timeline does with its tweens.
     */
    void reset() {
        finished = false;
        lastIteration = -1;
    }
}
