package melnotro.bottomsheet;

import melnotro.dialog.DismissAction;

/**
 * Immutable state for a two-button confirmation sheet; onClose also serves as the inherited
 * dismiss action.
 */
public final class ConfirmationBottomSheetState extends DismissAction {
    public static final int $stable = 0;
    public final String message;
    public final String negativeButton;
    public final melnotro.qy.a_2 onClose;
    public final melnotro.qy.a_2 onPositiveButtonClicked;
    public final String positiveButton;
    public final melnotro.qy.l dismiss;
    public final String title;

    /**
     * hashCode calls hashCode on all seven fields, so none of them may be null.
     */
    public ConfirmationBottomSheetState(String title, String message, String positiveButton, melnotro.qy.a_2 onPositiveButtonClicked, String negativeButton, melnotro.qy.l dismiss, melnotro.qy.a_2 onClose) {
        melnotro.ry.m.l(title, "title");
        melnotro.ry.m.l(message, "message");
        melnotro.ry.m.l(positiveButton, "positiveButton");
        melnotro.ry.m.l(onPositiveButtonClicked, "onPositiveButtonClicked");
        melnotro.ry.m.l(negativeButton, "negativeButton");
        melnotro.ry.m.l(dismiss, "dismiss");
        melnotro.ry.m.l(onClose, "onClose");
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.onPositiveButtonClicked = onPositiveButtonClicked;
        this.negativeButton = negativeButton;
        this.dismiss = dismiss;
        this.onClose = onClose;
    }

    @Override // melnotro.dialog.DismissAction
    public melnotro.qy.a_2 getAction() {
        return this.onClose;
    }

    public final melnotro.qy.l getDismiss() {
        return this.dismiss;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getNegativeButton() {
        return this.negativeButton;
    }

    public final melnotro.qy.a_2 getOnPositiveButtonClicked() {
        return this.onPositiveButtonClicked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationBottomSheetState)) {
            return false;
        }
        ConfirmationBottomSheetState confirmationBottomSheetState = (ConfirmationBottomSheetState) obj;
        // Callbacks take part in equality, so states with equal texts but different callback
        // objects are not equal.
        return melnotro.ry.m.g(this.title, confirmationBottomSheetState.title) && melnotro.ry.m.g(this.message, confirmationBottomSheetState.message) && melnotro.ry.m.g(this.positiveButton, confirmationBottomSheetState.positiveButton) && melnotro.ry.m.g(this.onPositiveButtonClicked, confirmationBottomSheetState.onPositiveButtonClicked) && melnotro.ry.m.g(this.negativeButton, confirmationBottomSheetState.negativeButton) && melnotro.ry.m.g(this.dismiss, confirmationBottomSheetState.dismiss) && melnotro.ry.m.g(this.onClose, confirmationBottomSheetState.onClose);
    }

    public final String getPositiveButton() {
        return this.positiveButton;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // A 31-multiplier hash over the same seven fields that equals uses, which keeps the two
        // consistent.
        return (((((((((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.positiveButton.hashCode()) * 31) + this.onPositiveButtonClicked.hashCode()) * 31) + this.negativeButton.hashCode()) * 31) + this.dismiss.hashCode()) * 31) + this.onClose.hashCode();
    }

    public String toString() {
        return "ConfirmationBottomSheetState(title=" + this.title + ", message=" + this.message + ", positiveButton=" + this.positiveButton + ", onPositiveButtonClicked=" + this.onPositiveButtonClicked + ", negativeButton=" + this.negativeButton + ", dismiss=" + this.dismiss + ", onClose=" + this.onClose + ")";
    }
}
