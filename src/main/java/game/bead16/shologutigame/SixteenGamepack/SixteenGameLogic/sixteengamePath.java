package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

/**
 * A path through the given points, evaluated at t from 0 to 1.
 */
public interface sixteengamePath {
    float compute(float t, float[] points, int length);
}
