/*
 * Pairs one leg result with a description string as an immutable value with its own equals,
 * hashCode and toString. Both fields are final and checked for null on construction, so hashCode
 * can call hashCode on each without a null guard.
 */
package melnotro.jalvedor4;

import fortuna.core.jalvedorHistory.data.LegResultDto;

import kotlin.jvm.internal.Intrinsics;

public final class BetBuilderRow {
    public final LegResultDto result;
    public final String description;

    public BetBuilderRow(LegResultDto result, String description) {
        // checkNotNullParameter throws at once if either argument is null, before any field is
        // set, so no half-built row exists.
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(description, "description");
        this.result = result;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final LegResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BetBuilderRow)) {
            return false;
        }
        BetBuilderRow betBuilderRow = (BetBuilderRow) obj;
        // result is compared by identity, not through equals. description goes through areEqual below.
        if (this.result != betBuilderRow.result) {
            return false;
        }
        return Intrinsics.areEqual(this.description, betBuilderRow.description);
    }

    @Override
    public int hashCode() {
        return (this.result.hashCode() * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "BetBuilderRow(result=" + this.result + ", description=" + this.description + ")";
    }
}
