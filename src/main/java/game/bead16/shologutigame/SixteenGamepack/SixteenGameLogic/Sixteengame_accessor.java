package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

/**
 * Reads and writes the values of a target that a tween animates; tweenType says which values.
 */
public interface Sixteengame_accessor<T> {
    /** Fills returnValues and returns how many values it wrote. */
    int getValues(T target, int tweenType, float[] returnValues);

    void setValues(T target, int tweenType, float[] newValues);
}
