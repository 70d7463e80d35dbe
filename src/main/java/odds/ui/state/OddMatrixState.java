/*
 * Describes a grid of odd buttons as immutable state: rows of buttons, optional column headers and
 * an optional market name. Only rows is required; the other two may be null, and equals, hashCode
 * and toString all handle that.
 */
package odds.ui.state;

import fortuna.core.odds.presentation.OddButtonState;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OddMatrixState {

    /**
     * The outer list holds the rows, and each inner list holds the buttons of one row.
     */
    public final ImmutableList<ImmutableList<OddButtonState>> rows;

    public final ImmutableList<OddColumnHeaderState> columnHeaders;

    public final String marketName;

    public OddMatrixState(ImmutableList<ImmutableList<OddButtonState>> rows, ImmutableList<OddColumnHeaderState> columnHeaders, String marketName) {
        Intrinsics.checkNotNullParameter(rows, "rows");
        this.rows = rows;
        this.columnHeaders = columnHeaders;
        this.marketName = marketName;
    }

    public final ImmutableList<OddColumnHeaderState> getColumnHeaders() {
        return this.columnHeaders;
    }

    public final String getMarketName() {
        return this.marketName;
    }

    public final ImmutableList<ImmutableList<OddButtonState>> getRows() {
        return this.rows;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OddMatrixState)) {
            return false;
        }
        OddMatrixState oddMatrixState = (OddMatrixState) obj;
        // Rows and headers compare by their lists' equals.
        if (!Intrinsics.areEqual(this.rows, oddMatrixState.rows) || !Intrinsics.areEqual(this.columnHeaders, oddMatrixState.columnHeaders) || !Intrinsics.areEqual(this.marketName, oddMatrixState.marketName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null header list or market name contributes 0, so a rows-only state hashes to
        // rows.hashCode() * 961.
        int hashCode = this.rows.hashCode() * 31;
        ImmutableList headers = this.columnHeaders;
        int hashCode2 = (hashCode + (headers == null ? 0 : headers.hashCode())) * 31;
        String market = this.marketName;
        return hashCode2 + (market != null ? market.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OddMatrixState(rows=" + this.rows + ", columnHeaders=" + this.columnHeaders + ", marketName=" + this.marketName + ")";
    }

    public OddMatrixState(ImmutableList<ImmutableList<OddButtonState>> rows, ImmutableList<OddColumnHeaderState> columnHeaders, String marketName, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the mask sets columnHeaders to null and bit 4 sets marketName to null. Rows
        // always passes through, so mask 6 gives the same state as the rows-only constructor.
        this(rows, (defaultsMask & 2) != 0 ? null : columnHeaders, (defaultsMask & 4) != 0 ? null : marketName);
    }

    /** Rows alone, without column headers or a market name. */
    public OddMatrixState(ImmutableList<ImmutableList<OddButtonState>> rows) {
        this(rows, null, null);
    }
}
