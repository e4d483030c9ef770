/*
 * Piecewise-linear tween path; e.g. length 3 and t = 0.75 give x = 1.5 and return the midpoint of
 * points[1] and points[2].
 */
package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation;

import aurelienribon.tweenengine.TweenPath;

public class Linear implements TweenPath {
    public float compute(float t, float[] points, int length) {
        final float x = (length - 1) * t;
        final int start = Math.min(Math.max((int) Math.floor(x), 0), length - 2);
        final float u = x - start;

        final float p = points[start];
        final float q = points[start + 1];
        return p + u * (q - p); // B(x) = p + u * (q - p)
    }
}
