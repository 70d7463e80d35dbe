/*
 * Converts a count of decimal digits into the matching FractionDigits constant, for counts 0 to 6.
 */
package melnotro.jalvedor;

import fortuna.core.numberFormat.presentation.FractionDigits;

public abstract class FractionDigitsMapper {
    public static final FractionDigits toFractionDigits(int decadicDigits) {
        switch (decadicDigits) {
            case 0:
                return FractionDigits.ZERO;
            case 1:
                return FractionDigits.ONE;
            case 2:
                return FractionDigits.TWO;
            case 3:
                return FractionDigits.THREE;
            case 4:
                return FractionDigits.FOUR;
            case 5:
                return FractionDigits.FIVE;
            case 6:
                return FractionDigits.SIX;
            // Any count outside 0 to 6, such as -1 or 8, falls back to TWO instead of failing.
            default:
                return FractionDigits.TWO;
        }
    }
}
