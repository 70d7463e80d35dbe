/*
 * Linear interpolation: fraction 0 gives start, fraction 1 gives stop, and 0.5 gives the midpoint.
 */
package melnotro.click;

public abstract class FloatInterpolationKt {
    public static final float lerp(float start, float stop, float fraction) {
        return ((1 - fraction) * start) + (stop * fraction);
    }
}
