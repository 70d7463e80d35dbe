/*
 * Holds the winning and losing shares of a waiting jalvedor as fractions produced by
 * calculateStatePercentages, with EMPTY as the shared (0, 0) value for every other case.
 */
package jalvedor.overview;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StatePercentages {
    /**
     * Fractions of 1, for example 0.4 for 40 %, not percent values.
     */
    public final float winningPercentage;
    public final float losingPercentage;
    public static final StatePercentages EMPTY;
    public static final Companion Companion = new Companion(null);

    public StatePercentages(float winningPercentage, float losingPercentage) {
        this.winningPercentage = winningPercentage;
        this.losingPercentage = losingPercentage;
    }

    public static final StatePercentages getEmpty() {
        return EMPTY;
    }

    public final float getLosingPercentage() {
        return this.losingPercentage;
    }

    public final float getWinningPercentage() {
        return this.winningPercentage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatePercentages)) {
            return false;
        }
        StatePercentages o = (StatePercentages) other;
        // Float.compare makes NaN equal to NaN and makes 0.0 differ from -0.0, which matches the
        // floatToIntBits hash below.
        return Float.compare(this.winningPercentage, o.winningPercentage) == 0 &&
               Float.compare(this.losingPercentage, o.losingPercentage) == 0;
    }

    @Override
    public int hashCode() {
        return (Float.floatToIntBits(this.winningPercentage) * 31) + Float.floatToIntBits(this.losingPercentage);
    }

    @Override
    public String toString() {
        return "StatePercentages(winningPercentage=" + this.winningPercentage + ", losingPercentage=" + this.losingPercentage + ')';
    }

    static {
        // Assigned once in the static initializer; getEmpty and Companion.getEmpty both return
        // this same instance.
        EMPTY = new StatePercentages(0f, 0f);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        /**
         * Delegates to the static getEmpty, which statePercentagesOf reaches through
         * StatePercentages.Companion.
         */
        public final StatePercentages getEmpty() {
            return StatePercentages.getEmpty();
        }
    }
}
