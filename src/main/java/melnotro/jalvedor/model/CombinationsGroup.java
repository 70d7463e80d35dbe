/*
 * Immutable UI state for one combinations group. It pairs display flags and counters with a system
 * stake, a combination stake and the text-field states used to enter each. The label and both
 * field states must be non-null. Every field takes part in equality and hashing, so any change to
 * a stake or an input state makes the groups unequal.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;
import melnotro.ui.TextFieldState;

public final class CombinationsGroup {
    public final String primaryText;
    public final boolean enabled;
    public final int index;
    public final int activeCombinationCount;
    public final boolean isGroupType;
    /**
     * The two stakes are exposed only as public fields with no getter, yet both still take part in
     * equals, hashCode and toString.
     */
    public final double systemStake;
    public final double combinationStake;
    public final TextFieldState systemInputFieldState;
    public final TextFieldState combinationInputFieldState;

    /**
     * A null str or either field state throws at once from the Intrinsics checks. The int, boolean
     * and double arguments are stored without range checks, so a negative index or count is
     * accepted.
     */
    public CombinationsGroup(String str, boolean z, int i, int i2, boolean z2, double d, double d2, TextFieldState fortunaTextFieldState, TextFieldState fortunaTextFieldState2) {
        Intrinsics.checkNotNullParameter(str, "primaryText");
        Intrinsics.checkNotNullParameter(fortunaTextFieldState, "systemInputFieldState");
        Intrinsics.checkNotNullParameter(fortunaTextFieldState2, "combinationInputFieldState");
        this.primaryText = str;
        this.enabled = z;
        this.index = i;
        this.activeCombinationCount = i2;
        this.isGroupType = z2;
        this.systemStake = d;
        this.combinationStake = d2;
        this.systemInputFieldState = fortunaTextFieldState;
        this.combinationInputFieldState = fortunaTextFieldState2;
    }

    public final int getActiveCombinationCount() {
        return this.activeCombinationCount;
    }

    public final TextFieldState getCombinationInputFieldState() {
        return this.combinationInputFieldState;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getPrimaryText() {
        return this.primaryText;
    }

    public final TextFieldState getSystemInputFieldState() {
        return this.systemInputFieldState;
    }

    public final boolean isGroupType() {
        return this.isGroupType;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CombinationsGroup)) {
            return false;
        }
        CombinationsGroup combinationsGroup = (CombinationsGroup) obj;
        // Stakes compare through Double.compare, which treats NaN as equal to itself and 0.0 as
        // unequal to -0.0, in line with Double.hashCode below. The field states compare with their
        // own equals.
        return Intrinsics.areEqual(this.primaryText, combinationsGroup.primaryText) && this.enabled == combinationsGroup.enabled && this.index == combinationsGroup.index && this.activeCombinationCount == combinationsGroup.activeCombinationCount && this.isGroupType == combinationsGroup.isGroupType && Double.compare(this.systemStake, combinationsGroup.systemStake) == 0 && Double.compare(this.combinationStake, combinationsGroup.combinationStake) == 0 && Intrinsics.areEqual(this.systemInputFieldState, combinationsGroup.systemInputFieldState) && Intrinsics.areEqual(this.combinationInputFieldState, combinationsGroup.combinationInputFieldState);
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and each boolean adds 1 when true
     * and 0 when false. For example, enabled true and index 2 give (h*31 + 1)*31 + 2 as the first
     * steps, where h is the hash of primaryText.
     */
    public int hashCode() {
        int hashCode = this.primaryText.hashCode() * 31;
        boolean z = this.enabled;
        // i starts at 1 and is reset to 0 below when isGroupType is false, giving the same 1/0
        // encoding used for enabled.
        int i = 1;
        int i2 = z ? 1 : 0;
        int i3 = (((((hashCode + i2) * 31) + this.index) * 31) + this.activeCombinationCount) * 31;
        boolean z2 = this.isGroupType;
        if (!z2) {
            i = 0;
        }
        return ((((((((i3 + i) * 31) + Double.hashCode(this.systemStake)) * 31) + Double.hashCode(this.combinationStake)) * 31) + this.systemInputFieldState.hashCode()) * 31) + this.combinationInputFieldState.hashCode();
    }

    public String toString() {
        String str = this.primaryText;
        boolean z = this.enabled;
        int i = this.index;
        int i2 = this.activeCombinationCount;
        boolean z2 = this.isGroupType;
        double d = this.systemStake;
        double d2 = this.combinationStake;
        TextFieldState fortunaTextFieldState = this.systemInputFieldState;
        TextFieldState fortunaTextFieldState2 = this.combinationInputFieldState;
        return "CombinationsGroup(primaryText=" + str + ", enabled=" + z + ", index=" + i + ", activeCombinationCount=" + i2 + ", isGroupT=" + z2 + ", systemStake=" + d + ", combinationStake=" + d2 + ", systemInputFieldState=" + fortunaTextFieldState + ", combinationInputFieldState=" + fortunaTextFieldState2 + ")";
    }
}
