/*
 * Models the content of the result dialog as one of three immutable states, Error, Loading and
 * Success. Every state answers with a title, an optional cancel animation duration and an optional
 * cancel callback. States with nothing to offer for an optional part delegate to DefaultImpls,
 * which returns null, so callers reading through the interface must handle null for both. Of the
 * three, only Success can supply a duration; Error and Success require a non-null cancel callback,
 * while Loading always reports none. Each state has value equality and hashing over all its
 * fields.
 */
package fortuna.feature.jalvedor.ui;

import fortuna.core.jalvedor.ui.Card;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * JalvedorDialog.Result wraps one of these states.
 */
public interface JalvedorResultState {

    // Default values for states that have no animation duration or cancel callback.
    public static abstract class DefaultImpls {
        /**
         * Takes the state only so it can be called with this; the argument is ignored and null is
         * returned.
         */
        public static Integer getCancelAnimationDurationMs(JalvedorResultState jalvedorResultState) {
            return null;
        }

        public static Function0 getOnCancelClick(JalvedorResultState jalvedorResultState) {
            return null;
        }
    }

    /**
     * Failure state holding a title, a snackbar string and a required cancel callback, but no
     * cancel animation duration.
     */
    public static final class Error implements JalvedorResultState {
        public final String title;
        public final String snackbar;
        public final Function0 onCancelClick;

        public Error(String title, String snackbar, Function0 onCancelClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
            this.title = title;
            this.snackbar = snackbar;
            this.onCancelClick = onCancelClick;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            // Delegates to the default, so an Error always reports no duration.
            return DefaultImpls.getCancelAnimationDurationMs(this);
        }

        @Override
        public Function0 getOnCancelClick() {
            return this.onCancelClick;
        }

        public final String getSnackbar() {
            return this.snackbar;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            if (!Intrinsics.areEqual(this.title, error.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.snackbar, error.snackbar)) {
                return false;
            }
            return Intrinsics.areEqual(this.onCancelClick, error.onCancelClick);
        }

        @Override
        public int hashCode() {
            // Worked example: title hash 1, snackbar hash 2 and callback hash 3 give (1 * 31 + 2)
            // * 31 + 3 = 1026.
            return (((this.title.hashCode() * 31) + this.snackbar.hashCode()) * 31) + this.onCancelClick.hashCode();
        }

        @Override
        public String toString() {
            String title = this.title;
            String snackbar = this.snackbar;
            Function0 onCancelClick = this.onCancelClick;
            return "Error(title=" + title + ", snackbar=" + snackbar + ", onCancelClick=" + onCancelClick + ")";
        }
    }

    /**
     * Holds only a title; both optional parts come from DefaultImpls.
     */
    public static final class Loading implements JalvedorResultState {
        public final String title;

        public Loading(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            return DefaultImpls.getCancelAnimationDurationMs(this);
        }

        @Override
        public Function0 getOnCancelClick() {
            // Returns null, so callers get no cancel callback while in this state.
            return DefaultImpls.getOnCancelClick(this);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            Loading loading = (Loading) obj;
            return Intrinsics.areEqual(this.title, loading.title);
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            return "Loading(title=" + this.title + ")";
        }
    }

    /**
     * The only state that can carry a cancel animation duration. infoCard and
     * cancelAnimationDurationMs are its nullable fields, and the constructor does not check them.
     */
    public static final class Success implements JalvedorResultState {
        public final String title;
        public final JalvedorResultSuccessSnackbarState snackbar;
        public final Card infoCard;
        public final ImmutableList rowButtons;
        public final Integer cancelAnimationDurationMs;
        public final Function0 onCancelClick;

        public Success(String title, JalvedorResultSuccessSnackbarState snackbar, Card card, ImmutableList rowButtons, Integer cancelAnimationDurationMs, Function0 onCancelClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(snackbar, "snackbar");
            Intrinsics.checkNotNullParameter(rowButtons, "rowButtons");
            Intrinsics.checkNotNullParameter(onCancelClick, "onCancelClick");
            this.title = title;
            this.snackbar = snackbar;
            this.infoCard = card;
            this.rowButtons = rowButtons;
            this.cancelAnimationDurationMs = cancelAnimationDurationMs;
            this.onCancelClick = onCancelClick;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public Integer getCancelAnimationDurationMs() {
            return this.cancelAnimationDurationMs;
        }

        @Override
        public Function0 getOnCancelClick() {
            return this.onCancelClick;
        }

        public final Card getInfoCard() {
            return this.infoCard;
        }

        public final ImmutableList getRowButtons() {
            return this.rowButtons;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            if (!Intrinsics.areEqual(this.title, success.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.snackbar, success.snackbar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.infoCard, success.infoCard)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.rowButtons, success.rowButtons)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cancelAnimationDurationMs, success.cancelAnimationDurationMs)) {
                return false;
            }
            return Intrinsics.areEqual(this.onCancelClick, success.onCancelClick);
        }

        public final JalvedorResultSuccessSnackbarState getSnackbar() {
            return this.snackbar;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, using 0 for a null
            // infoCard or duration. With title 1, snackbar 2, rowButtons 3, callback 4 and both
            // nullable fields null, the steps give 1023, then 983196, then 30479080.
            int hashCode = ((this.title.hashCode() * 31) + this.snackbar.hashCode()) * 31;
            Card card = this.infoCard;
            int hashCode2 = (((hashCode + (card == null ? 0 : card.hashCode())) * 31) + this.rowButtons.hashCode()) * 31;
            Integer num = this.cancelAnimationDurationMs;
            return ((hashCode2 + (num != null ? num.hashCode() : 0)) * 31) + this.onCancelClick.hashCode();
        }

        @Override
        public String toString() {
            return "Success(title=" + this.title + ", snackbar=" + this.snackbar + ", infoCard=" + this.infoCard + ", rowButtons=" + this.rowButtons + ", cancelAnimationDurationMs=" + this.cancelAnimationDurationMs + ", onCancelClick=" + this.onCancelClick + ")";
        }
    }

    /**
     * Required for every state; none of the three constructors accepts null for it.
     */
    String getTitle();

    /**
     * Nullable; only Success can return a non-null value.
     */
    Integer getCancelAnimationDurationMs();

    /**
     * Nullable; Loading returns null, while Error and Success return the callback given to their
     * constructors.
     */
    Function0 getOnCancelClick();
}
