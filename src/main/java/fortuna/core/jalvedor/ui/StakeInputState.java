package fortuna.core.jalvedor.ui;

import melnotro.ry.m;
import melnotro.ui.CurrencyTextFieldState;

import java.util.List;

/**
 * Full state of the stake input: odd changes, labels, amount field, quick amount buttons, enabled
 * flag and two click callbacks.
 */
public final class StakeInputState {
    public final String amountLabel;
    public final CurrencyTextFieldState amountTextFieldState;
    public final boolean enabled;
    public final OddValueChanges.State oddChanges;
    public final melnotro.qy.a_2 onDoneClicked;
    public final melnotro.qy.a_2 onPaymentKindClicked;
    public final String paymentTypeLabel;
    public final List quickAmountButtons;
    public final String selectedPaymentTitle;

    /**
     * Everything except enabled is checked for non-null. quickAmountButtons can be empty, but not
     * null.
     */
    public StakeInputState(OddValueChanges.State oddChanges, String paymentTypeLabel, String amountLabel, String selectedPaymentTitle, CurrencyTextFieldState amountTextFieldState, List quickAmountButtons, boolean enabled, melnotro.qy.a_2 onPaymentKindClicked, melnotro.qy.a_2 onDoneClicked) {
        m.l(oddChanges, "oddChanges");
        m.l(paymentTypeLabel, "paymentTypeLabel");
        m.l(amountLabel, "amountLabel");
        m.l(selectedPaymentTitle, "selectedPaymentTitle");
        m.l(amountTextFieldState, "amountTextFieldState");
        m.l(quickAmountButtons, "quickAmountButtons");
        m.l(onPaymentKindClicked, "onPaymentKindClicked");
        m.l(onDoneClicked, "onDoneClicked");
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

    public final melnotro.qy.a_2 getOnDoneClicked() {
        return this.onDoneClicked;
    }

    public final melnotro.qy.a_2 getOnPaymentKindClicked() {
        return this.onPaymentKindClicked;
    }

    public final String getPaymentTypeLabel() {
        return this.paymentTypeLabel;
    }

    public final List getQuickAmountButtons() {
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
        // All nine fields count, the two callbacks included. A new lambda for onDoneClicked or
        // onPaymentKindClicked makes the state unequal even if nothing shown changed.
        if (!m.g(this.oddChanges, stakeInputState.oddChanges) || !m.g(this.paymentTypeLabel, stakeInputState.paymentTypeLabel) || !m.g(this.amountLabel, stakeInputState.amountLabel) || !m.g(this.selectedPaymentTitle, stakeInputState.selectedPaymentTitle) || !m.g(this.amountTextFieldState, stakeInputState.amountTextFieldState) || !m.g(this.quickAmountButtons, stakeInputState.quickAmountButtons) || this.enabled != stakeInputState.enabled || !m.g(this.onPaymentKindClicked, stakeInputState.onPaymentKindClicked) || !m.g(this.onDoneClicked, stakeInputState.onDoneClicked)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The fields are folded in constructor order, each step multiplying by 31. enabled adds 1
        // when true and 0 when false, so flipping it alone shifts the result by 31*31*31 = 29791
        // (mod 2^32).
        int iHashCode = ((((((((((((this.oddChanges.hashCode() * 31) + this.paymentTypeLabel.hashCode()) * 31) + this.amountLabel.hashCode()) * 31) + this.selectedPaymentTitle.hashCode()) * 31) + this.amountTextFieldState.hashCode()) * 31) + this.quickAmountButtons.hashCode()) * 31) + (this.enabled ? 1 : 0)) * 31;
        // The callbacks come last. With h as the value before them, the result is (h +
        // onPaymentKindClicked hash)*31 + onDoneClicked hash.
        return ((iHashCode + this.onPaymentKindClicked.hashCode()) * 31) + this.onDoneClicked.hashCode();
    }

    public String toString() {
        return "StakeInputState(oddChanges=" + this.oddChanges + ", paymentTypeLabel=" + this.paymentTypeLabel + ", amountLabel=" + this.amountLabel + ", selectedPaymentTitle=" + this.selectedPaymentTitle + ", amountTextFieldState=" + this.amountTextFieldState + ", quickAmountButtons=" + this.quickAmountButtons + ", enabled=" + this.enabled + ", onPaymentKindClicked=" + this.onPaymentKindClicked + ", onDoneClicked=" + this.onDoneClicked + ")";
    }
}
