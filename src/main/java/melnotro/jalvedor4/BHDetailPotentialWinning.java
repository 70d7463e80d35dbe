/*
 * Holds one row of potential-winnings data: three required strings plus a header flag, with
 * equals, hashCode and toString based on those four values. The second constructor lets callers
 * leave out the flag, in which case a bit in the mask selects false instead of the passed value
 * and then delegates to the first.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailPotentialWinning {
    public final boolean isHeader;
    public final String matchesCount;
    public final String valueFrom;
    public final String valueTo;

    public BHDetailPotentialWinning(String matchesCount, String valueFrom, String valueTo, boolean isHeader) {
        Intrinsics.checkNotNullParameter(matchesCount, "matchesCount");
        Intrinsics.checkNotNullParameter(valueFrom, "valueFrom");
        Intrinsics.checkNotNullParameter(valueTo, "valueTo");
        this.matchesCount = matchesCount;
        this.valueFrom = valueFrom;
        this.valueTo = valueTo;
        this.isHeader = isHeader;
    }

    /**
     * Bit 8 of mask stands for the fourth argument. When it is set, isHeader becomes false
     * whatever was passed, so mask 8 with true still gives false, while mask 0 keeps the argument.
     * The marker argument is never read.
     */
    public BHDetailPotentialWinning(String matchesCount, String valueFrom, String valueTo, boolean isHeader, int mask, DefaultConstructorMarker marker) {
        this(matchesCount, valueFrom, valueTo, (mask & 8) != 0 ? false : isHeader);
    }

    public final String getMatchesCount() {
        return this.matchesCount;
    }

    public final String getValueFrom() {
        return this.valueFrom;
    }

    public final String getValueTo() {
        return this.valueTo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BHDetailPotentialWinning)) {
            return false;
        }
        BHDetailPotentialWinning that = (BHDetailPotentialWinning) other;
        return Intrinsics.areEqual(this.matchesCount, that.matchesCount)
            && Intrinsics.areEqual(this.valueFrom, that.valueFrom)
            && Intrinsics.areEqual(this.valueTo, that.valueTo)
            && this.isHeader == that.isHeader;
    }

    public int hashCode() {
        // Folds the three strings with the 31 multiplier and then adds 1 or 0 for the flag. Two
        // rows that differ only in isHeader therefore hash exactly 1 apart.
        int i = (((((this.matchesCount.hashCode() * 31) + this.valueFrom.hashCode()) * 31) + this.valueTo.hashCode()) * 31) + (this.isHeader ? 1 : 0);
        return i;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public String toString() {
        return "BHDetailPotentialWinning(matchesCount=" + this.matchesCount + ", valueFrom=" + this.valueFrom + ", valueTo=" + this.valueTo + ", isHeader=" + this.isHeader + ")";
    }
}
