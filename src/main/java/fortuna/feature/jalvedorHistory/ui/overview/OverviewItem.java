/*
 * Defines the row kinds for the jalvedor history overview list: one row for a single leg result
 * and one for a whole jalvedor with its state percentages. Both subclasses pass null to the marker
 * constructor, which only delegates to the no-argument constructor. Each row type compares its
 * wrapped result object by reference in equals.
 */
package fortuna.feature.jalvedorHistory.ui.overview;

import fortuna.core.jalvedorHistory.data.LegResultDto;
import fortuna.core.jalvedorHistory.model.JalvedorResult;

import jalvedor.overview.StatePercentages;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row types shown in the jalvedor history overview list.
 */
public abstract class OverviewItem {
    public OverviewItem() {
    }

    public OverviewItem(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LegResultItem extends OverviewItem {
        public final LegResultDto result;

        public LegResultItem(LegResultDto result) {
            super(null);
            Intrinsics.checkNotNullParameter(result, "result");
            this.result = result;
        }

        public final LegResultDto getResult() {
            return this.result;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LegResultItem)) {
                return false;
            }
            // result is compared by reference, so two items wrapping equal but distinct
            // LegResultDto objects are unequal. hashCode uses result.hashCode(), which the same
            // reference always shares, so equal items hash alike.
            return this.result == ((LegResultItem) obj).result;
        }

        public int hashCode() {
            return this.result.hashCode();
        }

        public String toString() {
            return "LegResult(result=" + this.result + ")";
        }
    }

    /**
     * Row for a whole jalvedor. Both fields are dereferenced in hashCode, so neither may be null.
     */
    public static final class JalveDorItem extends OverviewItem {
        public final JalvedorResult result;
        public final StatePercentages statePercentages;

        public JalveDorItem(JalvedorResult result, StatePercentages statePercentages) {
            super(null);
            Intrinsics.checkNotNullParameter(result, "result");
            Intrinsics.checkNotNullParameter(statePercentages, "statePercentages");
            this.result = result;
            this.statePercentages = statePercentages;
        }

        public final JalvedorResult getResult() {
            return this.result;
        }

        public final StatePercentages getStatePercentages() {
            return this.statePercentages;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof JalveDorItem)) {
                return false;
            }
            JalveDorItem jalveDorItem = (JalveDorItem) obj;
            // result must be the very same instance, while statePercentages only needs to be equal
            // by its own equals.
            if (this.result == jalveDorItem.result && Intrinsics.areEqual(this.statePercentages, jalveDorItem.statePercentages)) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Example: a result hash of 5 and a percentages hash of 7 give 5*31+7 = 162.
            return (this.result.hashCode() * 31) + this.statePercentages.hashCode();
        }

        public String toString() {
            JalvedorResult jalvedorResult = this.result;
            StatePercentages statePercentages = this.statePercentages;
            return "JalveDor(result=" + jalvedorResult + ", statePercentages=" + statePercentages + ")";
        }
    }
}
