/*
 * Quadratic easing curves for the tween engine, exposed as the shared instances IN (t squared),
 * OUT (2t minus t squared) and INOUT.
 */
package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Quad extends TweenEquation {
    public static final Quad IN = new QuadIn();
    public static final Quad OUT = new QuadOut();
    public static final Quad INOUT = new QuadInOut();

    static class QuadIn extends Quad {
        public final float compute(float t) {
            return t * t;
        }

        public String toString() {
            return "Quad.IN";
        }
    }

    static class QuadOut extends Quad {
        public final float compute(float t) {
            return -t * (t - 2);
        }

        public String toString() {
            return "Quad.OUT";
        }
    }

    static class QuadInOut extends Quad {
        public final float compute(float t) {
            // Time is doubled so each half runs a full quadratic: IN on the first half, a mirrored
            // OUT on the second; e.g. t = 0.75 becomes 0.5 after the decrement and yields 0.875.
            t *= 2;
            if (t < 1) return 0.5f * t * t;
            --t;
            return -0.5f * ((t - 2) * t - 1);
        }

        public String toString() {
            return "Quad.INOUT";
        }
    }
}
