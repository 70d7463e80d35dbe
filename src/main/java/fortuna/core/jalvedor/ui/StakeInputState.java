/*
 * Holds everything the stake-entry area shows and reacts to: the odd-change state, the payment
 * type and amount labels, the selected payment title, the currency field state, the quick-amount
 * buttons, an enabled flag and two click callbacks. All fields are final, and the constructor
 * rejects null for every reference argument. equals, hashCode and toString cover all nine fields,
 * so a new instance built from equal parts compares equal to the previous one.
 */
package fortuna.core.jalvedor.ui;

import kotlin.jvm.internal.Intrinsics;
import melnotro.ui.CurrencyTextFieldState;

import java.util.List;

public final class StakeInputState {
    public final String amountLabel;
    public final CurrencyTextFieldState amountTextFieldState;
    /**
     * The only primitive field, which is why the constructor checks eight arguments rather than
     * nine.
     */
    public final boolean enabled;
    public final OddValueChanges.State oddChanges;
    public final kotlin.jvm.functions.Function0 onDoneClicked;
    public final kotlin.jvm.functions.Function0 onPaymentKindClicked;
    public final String paymentTypeLabel;
    /**
     * Kept as the list reference passed in; equality compares the elements in order, as the List
     * contract requires.
     */
    public final List<fortuna.core.compose.ui.ods.ButtonState> quickAmountButtons;
    public final String selectedPaymentTitle;

    /**
     * The argument order differs from the field declaration order: oddChanges comes first and
     * onDoneClicked last.
     */
    public StakeInputState(OddValueChanges.State oddChanges, String paymentTypeLabel, String amountLabel, String selectedPaymentTitle, CurrencyTextFieldState amountTextFieldState, List<fortuna.core.compose.ui.ods.ButtonState> quickAmountButtons, boolean enabled, kotlin.jvm.functions.Function0 onPaymentKindClicked, kotlin.jvm.functions.Function0 onDoneClicked) {
        Intrinsics.checkNotNullParameter(oddChanges, "oddChanges");
        Intrinsics.checkNotNullParameter(paymentTypeLabel, "paymentTypeLabel");
        Intrinsics.checkNotNullParameter(amountLabel, "amountLabel");
        Intrinsics.checkNotNullParameter(selectedPaymentTitle, "selectedPaymentTitle");
        Intrinsics.checkNotNullParameter(amountTextFieldState, "amountTextFieldState");
        Intrinsics.checkNotNullParameter(quickAmountButtons, "quickAmountButtons");
        Intrinsics.checkNotNullParameter(onPaymentKindClicked, "onPaymentKindClicked");
        Intrinsics.checkNotNullParameter(onDoneClicked, "onDoneClicked");
        this.oddChanges = oddChanges;
        this.paymentTypeLabel = paymentTypeLabel;
        this.amountLabel = amountLabel;
        this.selectedPaymentTitle = selectedPaymentTitle;
        this.amountTextFieldState = amountTextFieldState;
        this.quickAmountButtons = quickAmountButtons;
        this.enabled = enabled;
        this.onPaymentKindClicked = onPaymentKindClicked;
        this.onDoneClicked = onDoneClicked;
    }

    public final String getAmountLabel() {
        return this.amountLabel;
    }

    public final CurrencyTextFieldState getAmountTextFieldState() {
        return this.amountTextFieldState;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final OddValueChanges.State getOddChanges() {
        return this.oddChanges;
    }

    public final kotlin.jvm.functions.Function0 getOnDoneClicked() {
        return this.onDoneClicked;
    }

    public final kotlin.jvm.functions.Function0 getOnPaymentKindClicked() {
        return this.onPaymentKindClicked;
    }

    public final String getPaymentTypeLabel() {
        return this.paymentTypeLabel;
    }

    public final List<fortuna.core.compose.ui.ods.ButtonState> getQuickAmountButtons() {
        return this.quickAmountButtons;
    }

    public final String getSelectedPaymentTitle() {
        return this.selectedPaymentTitle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StakeInputState)) {
            return false;
        }
        StakeInputState stakeInputState = (StakeInputState) obj;
        // Fields are compared in constructor order and the first mismatch returns false; the
        // callbacks count too, so rebuilding a callback object yields an unequal state unless its
        // equals says otherwise.
        if (!Intrinsics.areEqual(this.oddChanges, stakeInputState.oddChanges) || !Intrinsics.areEqual(this.paymentTypeLabel, stakeInputState.paymentTypeLabel) || !Intrinsics.areEqual(this.amountLabel, stakeInputState.amountLabel) || !Intrinsics.areEqual(this.selectedPaymentTitle, stakeInputState.selectedPaymentTitle) || !Intrinsics.areEqual(this.amountTextFieldState, stakeInputState.amountTextFieldState) || !Intrinsics.areEqual(this.quickAmountButtons, stakeInputState.quickAmountButtons) || this.enabled != stakeInputState.enabled || !Intrinsics.areEqual(this.onPaymentKindClicked, stakeInputState.onPaymentKindClicked) || !Intrinsics.areEqual(this.onDoneClicked, stakeInputState.onDoneClicked)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each field hash is folded in as h = h*31 + next, with enabled contributing 1 or 0, and
        // int overflow simply wraps; for two fields with hashes 3 and 4 the partial result is
        // 3*31+4 = 97.
        int iHashCode = ((((((((((((this.oddChanges.hashCode() * 31) + this.paymentTypeLabel.hashCode()) * 31) + this.amountLabel.hashCode()) * 31) + this.selectedPaymentTitle.hashCode()) * 31) + this.amountTextFieldState.hashCode()) * 31) + this.quickAmountButtons.hashCode()) * 31) + (this.enabled ? 1 : 0)) * 31;
        // The fold ends with the two callbacks, so their hash codes also decide where otherwise
        // equal-looking states fall in hash-based collections.
        return ((iHashCode + this.onPaymentKindClicked.hashCode()) * 31) + this.onDoneClicked.hashCode();
    }

    public String toString() {
        // Prints every field through its own toString, including the callbacks and the currency
        // field state.
        return "StakeInputState(oddChanges=" + this.oddChanges + ", paymentTypeLabel=" + this.paymentTypeLabel + ", amountLabel=" + this.amountLabel + ", selectedPaymentTitle=" + this.selectedPaymentTitle + ", amountTextFieldState=" + this.amountTextFieldState + ", quickAmountButtons=" + this.quickAmountButtons + ", enabled=" + this.enabled + ", onPaymentKindClicked=" + this.onPaymentKindClicked + ", onDoneClicked=" + this.onDoneClicked + ")";
    }
}
