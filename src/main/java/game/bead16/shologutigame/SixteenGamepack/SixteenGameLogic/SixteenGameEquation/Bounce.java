/*
 * Bounce easing curves for the tween engine, exposed as the shared instances IN, OUT and INOUT
 * that map progress in 0..1 to eased progress. OUT is the base curve; IN mirrors it, and INOUT
 * joins a half-size IN and a half-size OUT at t = 0.5.
 */
package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation;

import aurelienribon.tweenengine.TweenEquation;

public abstract class Bounce extends TweenEquation {
    public static final Bounce IN = new BounceIn();
    public static final Bounce OUT = new BounceOut();
    public static final Bounce INOUT = new BounceInOut();

    static class BounceIn extends Bounce {
        public final float compute(float t) {
            return 1 - OUT.compute(1 - t);
        }

        public String toString() {
            return "Bounce.IN";
        }
    }

    static class BounceOut extends Bounce {
        public final float compute(float t) {
            // Four parabola arcs with coefficient 7.5625 = 2.75 squared; each arc reaches 1 at its
            // boundaries and dips to 0.75, 0.9375 and 0.984375 in turn, e.g. t = 1.5/2.75 gives
            // exactly 0.75.
            if (t < 1 / 2.75) {
                return 7.5625f * t * t;
            } else if (t < 2 / 2.75) {
                return 7.5625f * (t -= 1.5f / 2.75f) * t + 0.75f;
            } else if (t < 2.5 / 2.75) {
                return 7.5625f * (t -= 2.25f / 2.75f) * t + 0.9375f;
            } else {
                return 7.5625f * (t -= 2.625f / 2.75f) * t + 0.984375f;
            }
        }

        public String toString() {
            return "Bounce.OUT";
        }
    }

    static class BounceInOut extends Bounce {
        public final float compute(float t) {
            if (t < 0.5f) return IN.compute(t * 2) * .5f;
            return OUT.compute(t * 2 - 1) * .5f + 0.5f;
        }

        public String toString() {
            return "Bounce.INOUT";
        }
    }
}
