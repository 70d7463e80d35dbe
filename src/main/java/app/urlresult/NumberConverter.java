/*
 * Turns nullable boxed numbers into primitive doubles, mapping null to 0.0, so callers cannot tell
 * a missing value from zero. Example: integerToDouble(null) and integerToDouble(0) both give 0.0.
 */
package app.urlresult;

public abstract class NumberConverter {
    public static final double doubleOrZero(Double d) {
        double doubleValue;
        if (d != null) {
            doubleValue = d.doubleValue();
        } else {
            doubleValue = 0.0d;
        }
        return doubleValue;
    }

    public static final double integerToDouble(Integer num) {
        double intValue;
        if (num != null) {
            intValue = (double) num.intValue();
        } else {
            intValue = 0.0d;
        }
        return intValue;
    }
}
