/*
 * Adapts libGDX Sprite to the Universal Tween Engine's TweenAccessor. The engine calls getValues
 * to read the starting values for a tween type into an array, using the returned count as the
 * number of values. On each step it then calls setValues with interpolated values, which are
 * written back to the sprite. The int constants are the tween types callers pass to select the
 * property.
 */
package game.bead16.shologutigame.GameUtilPanel;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {
    //tween type
    public static final int POS_XY = 1;
    /**
     * Position of the sprite's centre rather than its lower-left corner.
     */
    public static final int CPOS_XY = 2;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int OPACITY = 5;
    /**
     * Red, green and blue only; alpha is left to OPACITY.
     */
    public static final int TINT = 6;
    public static final int POS_Y = 7;
    public static final int POS_X = 8;
    public static final int SCALE_Y = 9;
    public static final int SCALE_X = 10;


    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POS_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case CPOS_XY:
                // Converts the corner to the centre: x = 10 with width 40 reads as 30.
                returnValues[0] = target.getX() + target.getWidth() / 2;
                returnValues[1] = target.getY() + target.getHeight() / 2;
                return 2;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case OPACITY:
                returnValues[0] = target.getColor().a;
                return 1;
            case TINT:
                returnValues[0] = target.getColor().r;
                returnValues[1] = target.getColor().g;
                returnValues[2] = target.getColor().b;
                return 3;
            case POS_Y:
                returnValues[0] = target.getY();
                return 1;
            case POS_X:
                returnValues[0] = target.getX();
                return 1;
            case SCALE_Y:
                returnValues[0] = target.getScaleY();
                return 1;

            case SCALE_X:
                returnValues[0] = target.getScaleX();
                return 1;

            default:
                // With assertions off, an unknown type returns -1 instead of a value count.
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POS_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case CPOS_XY:
                // Inverse of the centre reading: centre 30 with width 40 puts x back at 10.
                target.setPosition(newValues[0] - target.getWidth() / 2,
                        newValues[1] - target.getHeight() / 2);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case OPACITY:
                Color c = target.getColor();
                c.set(c.r, c.g, c.b, newValues[0]);
                // A libGDX Sprite needs setColor after its color instance is changed, or the new
                // alpha is not applied to its drawn vertices.
                target.setColor(c);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case TINT:
                Color c2 = target.getColor();
                // Keeps the current alpha, so tinting leaves opacity as it is.
                c2.set(newValues[0], newValues[1], newValues[2], c2.a);
                target.setColor(c2);
                break;
            case POS_Y:
                target.setY(newValues[0]);
                break;
            case POS_X:
                target.setX(newValues[0]);
                break;
            case SCALE_Y:
                // Keeps the X scale so only the Y axis changes.
                target.setScale(target.getScaleX(), newValues[0]);
                break;

            case SCALE_X:
                target.setScale(newValues[0], target.getScaleY());
                break;

            default:
                // With assertions off, an unknown type changes nothing.
                assert false;
        }
    }
}
