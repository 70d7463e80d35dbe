/*
 * Holds one combination row: a required name, a required accumulated-win string and a header flag,
 * compared by value. The second constructor defaults the flag to false when its mask bit is set,
 * then delegates to the first.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailPotentialWinningCombination {
    public final String accumulatedWin;
    public final boolean isHeader;
    public final String name;

    public BHDetailPotentialWinningCombination(String name, String accumulatedWin, boolean isHeader) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(accumulatedWin, "accumulatedWin");
        this.name = name;
        this.accumulatedWin = accumulatedWin;
        this.isHeader = isHeader;
    }

    public BHDetailPotentialWinningCombination(String name, String accumulatedWin, boolean isHeader, int mask, DefaultConstructorMarker marker) {
        // Bit 4 of mask stands for the third argument. Mask 4 forces isHeader to false even if
        // true was passed, and mask 0 keeps the given value. The marker argument is ignored.
        this(name, accumulatedWin, (mask & 4) != 0 ? false : isHeader);
    }

    public final String getAccumulatedWin() {
        return this.accumulatedWin;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BHDetailPotentialWinningCombination)) {
            return false;
        }
        BHDetailPotentialWinningCombination that = (BHDetailPotentialWinningCombination) other;
        return Intrinsics.areEqual(this.name, that.name)
            && Intrinsics.areEqual(this.accumulatedWin, that.accumulatedWin)
            && this.isHeader == that.isHeader;
    }

    public int hashCode() {
        // The name hash is multiplied by 31, the win hash added, and the sum multiplied by 31
        // before the flag adds 1 or 0. Rows that differ only in isHeader hash 1 apart.
        int i = ((this.name.hashCode() * 31) + this.accumulatedWin.hashCode()) * 31;
        return i + (this.isHeader ? 1 : 0);
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    public String toString() {
        return "BHDetailPotentialWinningCombination(name=" + this.name + ", accumulatedWin=" + this.accumulatedWin + ", isHeader=" + this.isHeader + ")";
    }
}
