/*
 * Immutable pair of winning and losing float values with value equality. Neither value is
 * range-checked, and they are not required to sum to anything.
 */
package evlafen.presentation;

public final class StatePercentages {
    public final float winning;
    public final float losing;

    public StatePercentages(float winning, float losing) {
        this.winning = winning;
        this.losing = losing;
    }

    public final float getWinning() {
        return winning;
    }

    public final float getLosing() {
        return losing;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof StatePercentages)) {
            return false;
        }

        final StatePercentages statePercentages = (StatePercentages) other;
        // Float.compare is used rather than ==, so NaN equals NaN while 0.0f and -0.0f differ.
        // This matches floatToIntBits in hashCode.
        if (Float.compare(winning, statePercentages.winning) != 0) {
            return false;
        }

        if (Float.compare(losing, statePercentages.losing) != 0) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, winning 0.0f and losing 0.0f both have bits 0, so the hash is 0.
        return (Float.floatToIntBits(winning) * 31) + Float.floatToIntBits(losing);
    }

    @Override
    public String toString() {
        return "StatePercentages(winning=" + winning + ", losing=" + losing + ")";
    }
}
