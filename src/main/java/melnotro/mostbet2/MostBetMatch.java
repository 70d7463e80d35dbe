/*
 * Describes one match row as an immutable value: its odd id, sport icon, date text, competitors,
 * odds matrix state and selected flag. A change means building a new instance through copy or
 * copy$default, which run the null checks again. equals and hashCode cover all six fields, so
 * flipping selected yields an unequal value.
 */
package melnotro.mostbet2;

import odds.ui.state.OddMatrixState;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MostBetMatch {
    public final List<MostBetMatchCompetitor> competitors;
    public final String dateDesc;
    public final OddMatrixState oddMatrixState;
    public final String oddId;
    public final boolean selected;
    public final int sportIcon;

    /**
     * competitors is stored as the list passed in. Only the four reference arguments go to checkNotNullParameter;
     * the int and the boolean do not.
     */
    public MostBetMatch(String oddId, int sportIcon, String dateDesc, List competitors, OddMatrixState oddMatrixState, boolean selected) {
        Intrinsics.checkNotNullParameter(oddId, "oddId");
        Intrinsics.checkNotNullParameter(dateDesc, "dateDesc");
        Intrinsics.checkNotNullParameter(competitors, "competitors");
        Intrinsics.checkNotNullParameter(oddMatrixState, "oddMatrixState");
        this.oddId = oddId;
        this.sportIcon = sportIcon;
        this.dateDesc = dateDesc;
        this.competitors = competitors;
        this.oddMatrixState = oddMatrixState;
        this.selected = selected;
    }

    /**
     * Each set bit in mask keeps the current field instead of the passed argument: 1 oddId, 2
     * sportIcon, 4 dateDesc, 8 competitors, 16 oddMatrixState, 32 selected. For example, mask 63
     * keeps every field, and mask 31 keeps all but selected, so only the new selected value is
     * used. marker is not read.
     */
    public static MostBetMatch copy$default(MostBetMatch match, String oddId, int sportIcon, String dateDesc, List competitors, OddMatrixState oddMatrixState, boolean selected, int mask, Object marker) {
        if ((mask & 1) != 0) {
            oddId = match.oddId;
        }
        if ((mask & 2) != 0) {
            sportIcon = match.sportIcon;
        }
        if ((mask & 4) != 0) {
            dateDesc = match.dateDesc;
        }
        if ((mask & 8) != 0) {
            competitors = match.competitors;
        }
        if ((mask & 16) != 0) {
            oddMatrixState = match.oddMatrixState;
        }
        if ((mask & 32) != 0) {
            selected = match.selected;
        }
        // Going through copy means any reference argument left unmasked is still checked for null.
        return match.copy(oddId, sportIcon, dateDesc, competitors, oddMatrixState, selected);
    }

    /**
     * The four reference arguments reach checkNotNullParameter here and again in the constructor.
     */
    public final MostBetMatch copy(String oddId, int sportIcon, String dateDesc, List competitors, OddMatrixState oddMatrixState, boolean selected) {
        Intrinsics.checkNotNullParameter(oddId, "oddId");
        Intrinsics.checkNotNullParameter(dateDesc, "dateDesc");
        Intrinsics.checkNotNullParameter(competitors, "competitors");
        Intrinsics.checkNotNullParameter(oddMatrixState, "oddMatrixState");
        return new MostBetMatch(oddId, sportIcon, dateDesc, competitors, oddMatrixState, selected);
    }

    public final List<MostBetMatchCompetitor> getCompetitors() {
        return this.competitors;
    }

    public final String getDateDesc() {
        return this.dateDesc;
    }

    public final String getOddId() {
        return this.oddId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MostBetMatch)) {
            return false;
        }
        MostBetMatch mostBetMatch = (MostBetMatch) obj;
        if (!Intrinsics.areEqual(this.oddId, mostBetMatch.oddId)) {
            return false;
        }
        // sportIcon is a primitive and is compared with !=, and selected likewise at the end.
        if (this.sportIcon != mostBetMatch.sportIcon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dateDesc, mostBetMatch.dateDesc)) {
            return false;
        }
        // competitors is compared with the list's own equals, so two lists holding equal
        // competitors in the same order count as equal.
        if (!Intrinsics.areEqual(this.competitors, mostBetMatch.competitors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.oddMatrixState, mostBetMatch.oddMatrixState)) {
            return false;
        }
        return this.selected == mostBetMatch.selected;
    }

    public final OddMatrixState getOddMatrixState() {
        return this.oddMatrixState;
    }

    public final int getSportIcon() {
        return this.sportIcon;
    }

    @Override
    public int hashCode() {
        // Builds the hash Horner-style: each step multiplies the running value by 31 and adds the
        // next field. sportIcon is added as its int value, and selected adds 1 or 0 at the end.
        // Two matches that differ only in selected therefore have hashes exactly 1 apart.
        int hashCode = ((((((((this.oddId.hashCode() * 31) + this.sportIcon) * 31) + this.dateDesc.hashCode()) * 31) + this.competitors.hashCode()) * 31) + this.oddMatrixState.hashCode()) * 31;
        return hashCode + (this.selected ? 1 : 0);
    }

    @Override
    public String toString() {
        // Copies each field into a local before concatenating; the list is printed through its own
        // toString.
        String oddId = this.oddId;
        int sportIcon = this.sportIcon;
        String dateDesc = this.dateDesc;
        List competitors = this.competitors;
        OddMatrixState oddMatrixState = this.oddMatrixState;
        boolean selected = this.selected;
        return "MostBetMatch(oddId=" + oddId + ", sportIcon=" + sportIcon + ", dateDesc=" + dateDesc + ", competitors=" + competitors + ", oddMatrixState=" + oddMatrixState + ", selected=" + selected + ")";
    }
}
