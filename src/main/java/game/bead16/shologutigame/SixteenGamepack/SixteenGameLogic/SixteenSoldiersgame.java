package game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic;

import game.bead16.shologutigame.SixteenGamepack.SixteenGameLogic.SixteenGameEquation.SixteenEquationQuad;

import java.util.HashMap;

/**
 * A tween: moves some values of a target, read and written through the accessor registered for
 * its class, to target values over a duration.
 */
public class SixteenSoldiersgame extends SixteenGameBase<SixteenSoldiersgame> {
    private static final HashMap<Class<?>, Sixteengame_accessor<?>> accessors = new HashMap<Class<?>, Sixteengame_accessor<?>>();

    private final Object target;
    private final int tweenType;
    private float[] targetValues = new float[0];
    private final float[] startValues = new float[4];
    private final float[] values = new float[4];
    private int count;
    private boolean initialized;
    private sixteengameEquation equation = SixteenEquationQuad.INOUT;
    private Sixteengame_accessor<Object> accessor;

    private SixteenSoldiersgame(Object target, int tweenType, float duration) {
        this.target = target;
        this.tweenType = tweenType;
        this.duration = duration;
    }

    public static void registerAccessor(Class<?> someClass, Sixteengame_accessor<?> defaultAccessor) {
        accessors.put(someClass, defaultAccessor);
    }

    public static SixteenSoldiersgame to(Object target, int tweenType, float duration) {
        return new SixteenSoldiersgame(target, tweenType, duration);
    }

    public SixteenSoldiersgame target(float... targetValues) {
        this.targetValues = targetValues;
        return this;
    }

    public SixteenSoldiersgame ease(sixteengameEquation equation) {
        this.equation = equation;
        return this;
    }

    /**
     * The accessor of the target's class or, failing that, of its nearest registered superclass.
     */
    @SuppressWarnings("unchecked")
    private Sixteengame_accessor<Object> findAccessor() {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            if (accessors.containsKey(c)) return (Sixteengame_accessor<Object>) accessors.get(c);
        }
        throw new IllegalArgumentException("No accessor registered for " + target.getClass().getName());
    }

    @Override
    void renderIteration(int iteration, float t) {
        // The start values are read once, when the first play begins after the delay.
        if (!initialized) {
            accessor = findAccessor();
            count = accessor.getValues(target, tweenType, startValues);
            initialized = true;
        }
        float progress = t >= duration ? 1 : t <= 0 ? 0 : equation.compute(t / duration);
        for (int i = 0; i < count; i++) {
            values[i] = progress == 1 ? targetValues[i] : startValues[i] + (targetValues[i] - startValues[i]) * progress;
        }
        accessor.setValues(target, tweenType, values);
    }

    @Override
    void reset() {
        super.reset();
        initialized = false;
    }
}
