/*
 * Describes every dialog the jalvedor screen can raise as a small immutable value that a caller
 * builds from a content state and a Function0 callback, then reads back through getState and
 * getAction. Every constructor rejects null for each of its arguments, and every field is final,
 * so an instance keeps the values it was built with. Equality, hashing and toString cover every
 * field of each class, including the callback. Two dialogs therefore match only when both their
 * state and their callback objects are equal. Result is the one class that extends
 * BooleanDismissAction rather than DismissAction, and Settings is the one class that carries no
 * state.
 */
package fortuna.feature.jalvedor.presentation;

import fortuna.core.compose.ui.ods.SelectionButtonState;
import fortuna.feature.jalvedor.ui.JalvedorResultState;
import fortuna.feature.jalvedor.ui.JalvedorUiState;

import melnotro.jalvedor.model.ErrorsEvent;
import melnotro.jalvedor.model.BreakdownEvent;
import melnotro.dialog.BooleanDismissAction;
import melnotro.dialog.DismissAction;
import melnotro.dialog.DismissListener;
import melnotro.placement.ConfirmationState;
import melnotro.placement.OveraskState;
import melnotro.placement.PaymentKindState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each nested class is one dialog the jalvedor screen can show. Each one pairs its content state
 * with the callback that getAction returns, and all of them are DismissListeners through this
 * interface.
 */
public interface JalvedorDialog extends DismissListener {
    /**
     * Dialog for a JalvedorUiState. Equality, hash and toString cover both the state and the
     * action, so changing only the action gives a different value.
     */
    public static final class BonusDetail extends DismissAction implements JalvedorDialog {
        /**
         * Callback returned by getAction. It takes part in equals and hashCode, so a callback
         * whose equals differs makes the whole dialog unequal even when the state matches.
         */
        public final Function0 action;
        /**
         * Content this dialog carries; it is never null because the constructor checks it.
         */
        public final JalvedorUiState state;

        public BonusDetail(JalvedorUiState jalvedorUiState, Function0 onClose) {
            super();
            // A null argument throws here with "state" or "onClose" in the message. Because of
            // this, the getters and hashCode can read both fields without null checks.
            Intrinsics.checkNotNullParameter(jalvedorUiState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = jalvedorUiState;
            this.action = onClose;
        }

        /**
         * Overrides the inherited getAction by returning the constructor's onClose callback
         * unchanged.
         */
        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final JalvedorUiState getState() {
            return this.state;
        }

        /**
         * Value equality: same class, then equal state, then equal callback. Each field is
         * compared with Intrinsics.areEqual, which is an equals that tolerates null.
         */
        @Override
        public boolean equals(Object other) {
            // The same reference returns true before any field is compared.
            if (this == other) {
                return true;
            }
            // The class is final, so instanceof here means exactly BonusDetail, and another dialog
            // kind with equal fields is never equal to it.
            if (!(other instanceof BonusDetail)) {
                return false;
            }
            BonusDetail bonusDetail = (BonusDetail) other;
            // State is compared first; the callback is compared only when the states match.
            if (!Intrinsics.areEqual(this.state, bonusDetail.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, bonusDetail.action);
        }

        @Override
        public int hashCode() {
            // The state hash is combined with the action hash using the usual 31 multiplier. For
            // example, state hash 2 and action hash 5 give 2 * 31 + 5 = 67. Neither field is
            // null-guarded here, unlike the nullable fields in JalvedorResultState.Success.
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        /**
         * Labels the callback as onClose, the constructor's parameter name, rather than the field
         * name action.
         */
        @Override
        public String toString() {
            JalvedorUiState jalvedorUiState = this.state;
            Function0 onClose = this.action;
            return "BonusDetail(state=" + jalvedorUiState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Same shape and rules as BonusDetail, but carrying an ErrorsEvent.
     */
    public static final class CombinationErrors extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final ErrorsEvent state;

        /**
         * The parameter name differs from the field, but the null check still reports it as
         * "state", like the other dialogs do.
         */
        public CombinationErrors(ErrorsEvent combinationErrorsState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(combinationErrorsState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = combinationErrorsState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final ErrorsEvent getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CombinationErrors)) {
                return false;
            }
            CombinationErrors combinationErrors = (CombinationErrors) other;
            if (!Intrinsics.areEqual(this.state, combinationErrors.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, combinationErrors.action);
        }

        @Override
        public int hashCode() {
            // Same 31-based combination as BonusDetail; a state hash of 1 and a callback hash of 4
            // give 1 * 31 + 4 = 35.
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            ErrorsEvent combinationErrorsState = this.state;
            Function0 onClose = this.action;
            return "CombinationErrors(state=" + combinationErrorsState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Same shape and rules as BonusDetail, but carrying a BreakdownEvent.
     */
    public static final class CombinationsBreakdown extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final BreakdownEvent state;

        public CombinationsBreakdown(BreakdownEvent combinationsBreakdownState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(combinationsBreakdownState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = combinationsBreakdownState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final BreakdownEvent getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CombinationsBreakdown)) {
                return false;
            }
            // The cast is safe because the instanceof check just above returned early for anything
            // else.
            CombinationsBreakdown combinationsBreakdown = (CombinationsBreakdown) other;
            if (!Intrinsics.areEqual(this.state, combinationsBreakdown.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, combinationsBreakdown.action);
        }

        @Override
        public int hashCode() {
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            BreakdownEvent combinationsBreakdownState = this.state;
            Function0 onClose = this.action;
            return "CombinationsBreakdown(state=" + combinationsBreakdownState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Carries a ConfirmationState with an onClose callback, with the same null checks, accessors
     * and value equality as BonusDetail.
     */
    public static final class Confirmation extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final ConfirmationState state;

        public Confirmation(ConfirmationState confirmationState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(confirmationState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = confirmationState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final ConfirmationState getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Confirmation)) {
                return false;
            }
            Confirmation confirmation = (Confirmation) other;
            if (!Intrinsics.areEqual(this.state, confirmation.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, confirmation.action);
        }

        @Override
        public int hashCode() {
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            ConfirmationState confirmationState = this.state;
            Function0 onClose = this.action;
            return "Confirmation(state=" + confirmationState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Carries an OveraskState with an onClose callback; construction and equality follow the same
     * rules as the classes above.
     */
    public static final class Overask extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final OveraskState state;

        public Overask(OveraskState overaskState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(overaskState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = overaskState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final OveraskState getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Overask)) {
                return false;
            }
            Overask overask = (Overask) other;
            if (!Intrinsics.areEqual(this.state, overask.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, overask.action);
        }

        @Override
        public int hashCode() {
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            OveraskState overaskState = this.state;
            Function0 onClose = this.action;
            return "Overask(state=" + overaskState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Carries a PaymentKindState with an onClose callback, built and compared like the other
     * dialogs that hold a state.
     */
    public static final class PaymentKind extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final PaymentKindState state;

        public PaymentKind(PaymentKindState paymentKindState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(paymentKindState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = paymentKindState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final PaymentKindState getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentKind)) {
                return false;
            }
            PaymentKind paymentKind = (PaymentKind) other;
            if (!Intrinsics.areEqual(this.state, paymentKind.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, paymentKind.action);
        }

        @Override
        public int hashCode() {
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            PaymentKindState paymentKindState = this.state;
            Function0 onClose = this.action;
            return "PaymentKind(state=" + paymentKindState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * Unlike the other dialogs, it extends BooleanDismissAction and names its callback onDismiss.
     * It still returns that callback from getAction and compares it in equals.
     */
    public static final class Result extends BooleanDismissAction implements JalvedorDialog {
        /**
         * Stored under the name onDismiss, which is also the label toString prints and the name
         * the constructor's null check reports.
         */
        public final Function0 onDismiss;
        public final JalvedorResultState state;

        public Result(JalvedorResultState jalvedorResultState, Function0 onDismiss) {
            super();
            Intrinsics.checkNotNullParameter(jalvedorResultState, "state");
            Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
            this.state = jalvedorResultState;
            this.onDismiss = onDismiss;
        }

        /**
         * Returns onDismiss, so code working through the getAction override gets the callback no
         * matter what the field is called.
         */
        @Override
        public Function0 getAction() {
            return this.onDismiss;
        }

        public final JalvedorResultState getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Result)) {
                return false;
            }
            Result result = (Result) other;
            if (!Intrinsics.areEqual(this.state, result.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.onDismiss, result.onDismiss);
        }

        @Override
        public int hashCode() {
            // Worked example: a state hash of 0 and a callback hash of 7 give 0 * 31 + 7 = 7.
            return (this.state.hashCode() * 31) + this.onDismiss.hashCode();
        }

        @Override
        public String toString() {
            JalvedorResultState jalvedorResultState = this.state;
            Function0 onDismiss = this.onDismiss;
            return "Result(state=" + jalvedorResultState + ", onDismiss=" + onDismiss + ")";
        }
    }

    /**
     * Carries a SelectionButtonState with an onClose callback, following the same pattern as
     * BonusDetail.
     */
    public static final class Selection extends DismissAction implements JalvedorDialog {
        public final Function0 action;
        public final SelectionButtonState state;

        public Selection(SelectionButtonState selectionButtonState, Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(selectionButtonState, "state");
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.state = selectionButtonState;
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        public final SelectionButtonState getState() {
            return this.state;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Selection)) {
                return false;
            }
            Selection selection = (Selection) other;
            if (!Intrinsics.areEqual(this.state, selection.state)) {
                return false;
            }
            return Intrinsics.areEqual(this.action, selection.action);
        }

        @Override
        public int hashCode() {
            return (this.state.hashCode() * 31) + this.action.hashCode();
        }

        @Override
        public String toString() {
            SelectionButtonState selectionButtonState = this.state;
            Function0 onClose = this.action;
            return "Selection(state=" + selectionButtonState + ", onClose=" + onClose + ")";
        }
    }

    /**
     * The only dialog with no content state; its identity is defined entirely by its callback.
     */
    public static final class Settings extends DismissAction implements JalvedorDialog {
        public final Function0 action;

        public Settings(Function0 onClose) {
            super();
            Intrinsics.checkNotNullParameter(onClose, "onClose");
            this.action = onClose;
        }

        @Override
        public Function0 getAction() {
            return this.action;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Settings)) {
                return false;
            }
            // With no state field, two Settings dialogs are equal exactly when their callbacks are
            // equal.
            return Intrinsics.areEqual(this.action, ((Settings) other).action);
        }

        @Override
        public int hashCode() {
            // The hash is just the callback's hash, which stays consistent with equals comparing
            // only the callback.
            return this.action.hashCode();
        }

        @Override
        public String toString() {
            return "Settings(onClose=" + this.action + ")";
        }
    }
}
