package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

/**
 * An easing curve: maps the elapsed part of a tween, from 0 to 1, to its progress.
 */
public abstract class sixteengameEquation {
    public abstract float compute(float t);
}
