package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

/**
 * Told when a tween or timeline completes.
 */
public interface sixteengameCallback {
    int COMPLETE = 8;

    void onEvent(int type, SixteenGameBase<?> source);
}
