/*
 * Wraps each kind of jalvedor list row in a small immutable holder that carries its state plus the
 * content type and key the lazy list reads through LazyItemInfo. Rows that appear once (bonuses,
 * clickable text, combinations, retail, stake) reuse their content type string as the key.
 * Financials and header rows take their key from the id in their state. Leg rows combine the state
 * id with a tag built from the leg's dropdown state. No row shares anything with another, and no
 * field changes after construction.
 */
package fortuna.feature.jalvedor.presentation;

import fortuna.core.jalvedor.data.FinancialSummary;
import fortuna.core.jalvedor.ui.JalvedorLegState;
import fortuna.core.jalvedor.ui.StakeInputState;
import melnotro.jalvedor.model.ClickableTextState;
import melnotro.jalvedor.model.CombinationsState;
import melnotro.jalvedor.ui.BonusesState;
import melnotro.jalvedor.ui.LegHeaderState;
import melnotro.jalvedor.ui.RetailState;
import app.ui.lazy.LazyItemInfo;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

/**
 * Rows of the jalvedor list. Each row gives the lazy list a content type and a key. Keys must be
 * unique among rows shown together, and a changed key makes the list treat the row as a new item.
 * Key and content type are computed once in the constructor from final fields, while equals,
 * hashCode and toString use only state.
 */
public interface JalvedorItem extends LazyItemInfo {

    /**
     * Bonuses row. Its key is the constant "bonuses", so two Bonuses rows shown in the same list
     * would both get that key.
     */
    public static final class Bonuses implements JalvedorItem {
        public final BonusesState state;
        public final Object contentType;
        public final Object key;

        public Bonuses(BonusesState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "bonuses";
            // Must run after contentType is assigned, because getContentType reads that field and
            // calling it earlier would store null as the key. ClickableText, Combinations, Retail
            // and Stake keep the same order.
            this.key = getContentType();
        }

        public final BonusesState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        /**
         * Compares state only. The content type and key are either constant for the class or
         * computed from state in the constructor.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Bonuses)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Bonuses) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        /**
         * Prints the state alone, leaving out the content type and key.
         */
        public String toString() {
            return "Bonuses(state=" + this.state + ")";
        }
    }

    /**
     * ClickableText row holding a ClickableTextState. Its content type and key are both the string
     * "CombinationsBreakdown", which differs from the Combinations row's "combinations", so the
     * two rows have different keys.
     */
    public static final class ClickableText implements JalvedorItem {
        public final ClickableTextState state;
        public final Object contentType;
        public final Object key;

        public ClickableText(ClickableTextState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "CombinationsBreakdown";
            this.key = getContentType();
        }

        public final ClickableTextState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ClickableText)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((ClickableText) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "ClickableText(state=" + this.state + ")";
        }
    }

    /**
     * Combinations row. Like Bonuses, its key is its constant content type, here "combinations".
     */
    public static final class Combinations implements JalvedorItem {
        public final CombinationsState state;
        public final Object contentType;
        public final Object key;

        public Combinations(CombinationsState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "combinations";
            this.key = getContentType();
        }

        public final CombinationsState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Combinations)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Combinations) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Combinations(state=" + this.state + ")";
        }
    }

    /**
     * Financials row. Its key is the summary's id, so several financial rows can sit in one list
     * as long as their ids differ, and a row whose id changes is treated as a new item.
     */
    public static final class Financials implements JalvedorItem {
        public final FinancialSummary state;
        public final Object contentType;
        public final Object key;

        public Financials(FinancialSummary state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "financials";
            // Reads the id from the state argument, not from another field of this object, so it
            // does not depend on the order in which fields are assigned.
            this.key = state.getId();
        }

        public final FinancialSummary getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Financials)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Financials) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Financials(state=" + this.state + ")";
        }
    }

    /**
     * Leg header row, keyed by the header state's id under the content type "leg header".
     */
    public static final class Header implements JalvedorItem {
        public final LegHeaderState state;
        public final Object contentType;
        public final Object key;

        public Header(LegHeaderState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "leg header";
            this.key = state.getId();
        }

        public final LegHeaderState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Header)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Header) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Header(state=" + this.state + ")";
        }
    }

    /**
     * Leg row. Its key joins the leg id with a tag describing the dropdown. A leg that changes
     * dropdown title, switches between a selected and unselected Fix, or loses its dropdown gets a
     * new key, and the list treats it as a new item.
     */
    public static final class Leg implements JalvedorItem {
        public final JalvedorLegState state;
        /**
         * Computed once in the constructor: "Dropdown:" plus the title, "Fix:" plus the selected
         * flag, or null when the leg has no dropdown.
         */
        public final String dropDownTag;
        public final Object contentType;
        public final Object key;

        public Leg(JalvedorLegState state) {
            String tag;
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            JalvedorLegState.DropDownState dropDownState = state.getDropDownState();
            // Dropdown and Fix are the only subtypes handled.
            if (dropDownState instanceof JalvedorLegState.DropDownState.Dropdown) {
                tag = "Dropdown:" + ((JalvedorLegState.DropDownState.Dropdown) dropDownState).getTitle();
            } else if (dropDownState instanceof JalvedorLegState.DropDownState.Fix) {
                tag = "Fix:" + ((JalvedorLegState.DropDownState.Fix) dropDownState).isSelected();
            } else {
                // A null dropdown state means no dropdown and yields a null tag. Any other
                // unrecognised non-null state makes construction fail.
                if (dropDownState != null) {
                    throw new NoWhenBranchMatchedException();
                }
                tag = null;
            }
            this.dropDownTag = tag;
            this.contentType = "leg";
            // String concatenation turns a null tag into the text "null". For example, id 7 with a
            // selected Fix gives "7,Fix:true". With a Dropdown titled Over it gives
            // "7,Dropdown:Over", and with no dropdown it gives "7,null".
            this.key = state.getId() + "," + tag;
        }

        public final JalvedorLegState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        /**
         * Equality uses state only. The dropDownTag and key are both computed from that same state
         * in the constructor.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Leg)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Leg) obj).state);
        }

        /**
         * Hashes state alone, matching equals.
         */
        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Leg(state=" + this.state + ")";
        }
    }

    /**
     * Retail row, whose key is the constant "retail".
     */
    public static final class Retail implements JalvedorItem {
        public final RetailState state;
        public final Object contentType;
        public final Object key;

        public Retail(RetailState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "retail";
            this.key = getContentType();
        }

        public final RetailState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Retail)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Retail) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Retail(state=" + this.state + ")";
        }
    }

    /**
     * Stake row holding the stake input state. Its key is the constant "stake", so the key stays
     * the same while the state changes, and the list keeps treating it as the same item.
     */
    public static final class Stake implements JalvedorItem {
        public final StakeInputState state;
        public final Object contentType;
        public final Object key;

        public Stake(StakeInputState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            this.state = state;
            this.contentType = "stake";
            this.key = getContentType();
        }

        public final StakeInputState getState() {
            return this.state;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getContentType() {
            return this.contentType;
        }

        @Override // app.ui.lazy.LazyItemInfo
        public Object getKey() {
            return this.key;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Stake)) {
                return false;
            }
            return Intrinsics.areEqual(this.state, ((Stake) obj).state);
        }

        public int hashCode() {
            return this.state.hashCode();
        }

        public String toString() {
            return "Stake(state=" + this.state + ")";
        }
    }
}
