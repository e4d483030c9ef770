/*
 * Catmull-Rom tween path: progress t is spread over length - 1 segments, the segment holding t is
 * picked, and a cubic through that segment is evaluated with neighbouring waypoints shaping the
 * tangents. On the first and last segment the missing neighbour is replaced by repeating the
 * endpoint.
 */
package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation;

import aurelienribon.tweenengine.TweenPath;

public class CatmullRom implements TweenPath {
    public float compute(float t, float[] points, int length) {
        final float x = (length - 1) * t;
        // Clamping keeps t = 1 on the last segment with u = 1; e.g. length 5 and t = 0.6 give x =
        // 2.4, start = 2 and u = 0.4.
        final int start = Math.min(Math.max((int) Math.floor(x), 0), length - 2);
        final float u = x - start;

        if (start == 0) {
            return catmullRomSpline(points[0], points[0], points[1], points[2], u);
        } else if (start == length - 2) {
            return catmullRomSpline(points[length - 3], points[length - 2], points[length - 1], points[length - 1], u);
        } else {
            return catmullRomSpline(points[start - 1], points[start], points[start + 1], points[start + 2], u);
        }
    }

    // Cubic Hermite segment from p1 to p2 with Catmull-Rom tangents (p2 - p0) / 2 and (p3 - p1) / 2
    private float catmullRomSpline(float p0, float p1, float p2, float p3, float t) {
        final float twoT2 = 2 * t * t;
        final float threeT2 = 3 * t * t;
        final float t2 = t * t;
        final float t3 = t2 * t;
        return (twoT2 * t - threeT2 + 1) * p1 + (-2 * t * t * t + threeT2) * p2 + (p2 - p0) * .5f * (t3 - twoT2 + t)
                + (p3 - p1) * .5f * (t3 - t2);
    }
}
