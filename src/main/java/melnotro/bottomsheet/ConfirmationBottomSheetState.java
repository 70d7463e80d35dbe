/*
 * Holds the texts and callbacks for a confirmation bottom sheet as an immutable value with Kotlin
 * data-class style equals, hashCode and toString. As a DismissAction, it offers onClose as its
 * dismiss action. None of its seven values may be null, which lets equals and hashCode use them
 * without null guards.
 */
package melnotro.bottomsheet;

import melnotro.dialog.DismissAction;

public final class ConfirmationBottomSheetState extends DismissAction {
    public static final int $stable = 0;
    public final String message;
    public final String negativeButton;
    /**
     * Runs when the sheet is closed, and getAction returns it.
     */
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function0 onPositiveButtonClicked;
    public final String positiveButton;
    /**
     * Takes one argument, unlike the two no-argument callbacks.
     */
    public final kotlin.jvm.functions.Function1 dismiss;
    public final String title;

    /**
     * The parameter order differs from the field order: the positive callback comes right after
     * its label, and dismiss comes before onClose. Each argument is null-checked, in order, before
     * any field is assigned.
     */
    public ConfirmationBottomSheetState(String title, String message, String positiveButton, kotlin.jvm.functions.Function0 onPositiveButtonClicked, String negativeButton, kotlin.jvm.functions.Function1 dismiss, kotlin.jvm.functions.Function0 onClose) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(positiveButton, "positiveButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPositiveButtonClicked, "onPositiveButtonClicked");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(negativeButton, "negativeButton");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismiss, "dismiss");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onClose, "onClose");
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.onPositiveButtonClicked = onPositiveButtonClicked;
        this.negativeButton = negativeButton;
        this.dismiss = dismiss;
        this.onClose = onClose;
    }

    /**
     * Supplies onClose as the DismissAction behaviour, so anything that dismisses through the base
     * type runs the close callback.
     */
    @Override // melnotro.dialog.DismissAction
    public kotlin.jvm.functions.Function0 getAction() {
        return this.onClose;
    }

    public final kotlin.jvm.functions.Function1 getDismiss() {
        return this.dismiss;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getNegativeButton() {
        return this.negativeButton;
    }

    public final kotlin.jvm.functions.Function0 getOnPositiveButtonClicked() {
        return this.onPositiveButtonClicked;
    }

    /**
     * All seven values take part, the three callbacks included. Callbacks compare with their own
     * equals, so two states with the same texts but different callback objects that do not
     * override equals are not equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmationBottomSheetState)) {
            return false;
        }
        ConfirmationBottomSheetState confirmationBottomSheetState = (ConfirmationBottomSheetState) obj;
        // areEqual is used here, although every field is non-null by construction.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, confirmationBottomSheetState.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.message, confirmationBottomSheetState.message) && kotlin.jvm.internal.Intrinsics.areEqual(this.positiveButton, confirmationBottomSheetState.positiveButton) && kotlin.jvm.internal.Intrinsics.areEqual(this.onPositiveButtonClicked, confirmationBottomSheetState.onPositiveButtonClicked) && kotlin.jvm.internal.Intrinsics.areEqual(this.negativeButton, confirmationBottomSheetState.negativeButton) && kotlin.jvm.internal.Intrinsics.areEqual(this.dismiss, confirmationBottomSheetState.dismiss) && kotlin.jvm.internal.Intrinsics.areEqual(this.onClose, confirmationBottomSheetState.onClose);
    }

    public final String getPositiveButton() {
        return this.positiveButton;
    }

    public final String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Folds the seven hashes in field order, multiplying by 31 between each step, so for title
        // hash 1 and all others 0 the result is 31^6; int overflow simply wraps. It matches equals
        // because it uses the same fields.
        return (((((((((((this.title.hashCode() * 31) + this.message.hashCode()) * 31) + this.positiveButton.hashCode()) * 31) + this.onPositiveButtonClicked.hashCode()) * 31) + this.negativeButton.hashCode()) * 31) + this.dismiss.hashCode()) * 31) + this.onClose.hashCode();
    }

    public String toString() {
        // Callbacks print through their own toString, so the output shows function objects rather
        // than their behaviour.
        return "ConfirmationBottomSheetState(title=" + this.title + ", message=" + this.message + ", positiveButton=" + this.positiveButton + ", onPositiveButtonClicked=" + this.onPositiveButtonClicked + ", negativeButton=" + this.negativeButton + ", dismiss=" + this.dismiss + ", onClose=" + this.onClose + ")";
    }
}
