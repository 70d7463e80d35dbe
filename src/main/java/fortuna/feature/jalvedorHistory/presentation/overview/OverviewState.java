/*
 * Holds the three states the overview screen can be in: a loaded page of items with the current
 * selection, an error with icon, text and an optional retry button, and a loading singleton. All
 * fields are final and set once in the constructors. In each variant, hashCode reads the same
 * fields that equals compares, which keeps the two consistent.
 */
package fortuna.feature.jalvedorHistory.presentation.overview;

import fortuna.core.compose.ui.ods.ButtonState;

import jalvedor.overview.ConfirmSelectionButtonState;

import java.util.List;

/**
 * Screen states for the jalvedor history overview. Each variant defines value equality, so a newly
 * built state with the same data compares equal to the current one.
 */
public interface OverviewState {

    public static final class ContentState implements OverviewState {
        /**
         * Compared with List equality, so two lists holding equal elements in the same order
         * match. Must be non-null.
         */
        public final List items;
        /**
         * Currently selected rows. Like items, must be non-null, because hashCode dereferences it.
         */
        public final List selectedItems;
        /**
         * May be null; equals compares it through areEqual, and hashCode counts null as 0.
         */
        public final ConfirmSelectionButtonState confirmSelectionButtonState;
        /**
         * Contributes 1 or 0 to the hash.
         */
        public final boolean hasMorePages;

        public ContentState(List items, List selectedItems, ConfirmSelectionButtonState confirmSelectionButtonState, boolean hasMorePages) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
            this.items = items;
            this.selectedItems = selectedItems;
            this.confirmSelectionButtonState = confirmSelectionButtonState;
            this.hasMorePages = hasMorePages;
        }

        public final ConfirmSelectionButtonState getConfirmSelectionButtonState() {
            return this.confirmSelectionButtonState;
        }

        public final boolean getHasMorePages() {
            return this.hasMorePages;
        }

        public final List getItems() {
            return this.items;
        }

        public final List getSelectedItems() {
            return this.selectedItems;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentState)) {
                return false;
            }
            ContentState contentState = (ContentState) obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, contentState.items) || !kotlin.jvm.internal.Intrinsics.areEqual(this.selectedItems, contentState.selectedItems) || !kotlin.jvm.internal.Intrinsics.areEqual(this.confirmSelectionButtonState, contentState.confirmSelectionButtonState) || this.hasMorePages != contentState.hasMorePages) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: an items hash of 2, a selectedItems hash of 3, a null button and
            // hasMorePages true give ((2*31+3)*31+0)*31+1 = 62466.
            int hashCode = ((this.items.hashCode() * 31) + this.selectedItems.hashCode()) * 31;
            ConfirmSelectionButtonState confirmSelectionButtonState = this.confirmSelectionButtonState;
            return ((hashCode + (confirmSelectionButtonState == null ? 0 : confirmSelectionButtonState.hashCode())) * 31) + (this.hasMorePages ? 1 : 0);
        }

        @Override
        public String toString() {
            List items = this.items;
            List selectedItems = this.selectedItems;
            ConfirmSelectionButtonState confirmSelectionButtonState = this.confirmSelectionButtonState;
            boolean hasMorePages = this.hasMorePages;
            return "Data(items=" + items + ", selectedItems=" + selectedItems + ", confirmSelectionButtonState=" + confirmSelectionButtonState + ", hasMorePages=" + hasMorePages + ")";
        }
    }

    public static final class ErrorState implements OverviewState {
        /**
         * A plain int passed through unchanged; equals compares it by value, and the hash uses it
         * directly.
         */
        public final int icon;
        public final String title;
        public final String message;
        public final ButtonState retry;

        /**
         * Only title is null-checked. message and retry may be null, and hashCode counts each null
         * as 0.
         */
        public ErrorState(int icon, String title, String message, ButtonState retry) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            this.icon = icon;
            this.title = title;
            this.message = message;
            this.retry = retry;
        }

        public final int getIcon() {
            return this.icon;
        }

        public final String getMessage() {
            return this.message;
        }

        public final ButtonState getRetry() {
            return this.retry;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ErrorState)) {
                return false;
            }
            ErrorState errorState = (ErrorState) obj;
            if (this.icon != errorState.icon || !kotlin.jvm.internal.Intrinsics.areEqual(this.title, errorState.title) || !kotlin.jvm.internal.Intrinsics.areEqual(this.message, errorState.message) || !kotlin.jvm.internal.Intrinsics.areEqual(this.retry, errorState.retry)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = ((this.icon * 31) + this.title.hashCode()) * 31;
            String str = this.message;
            return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.retry != null ? this.retry.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Error(icon=" + this.icon + ", title=" + this.title + ", message=" + this.message + ", retry=" + this.retry + ")";
        }
    }

    public static final class LoadingState implements OverviewState {
        /**
         * Shared instance. The class has no fields, so every loading state carries the same data.
         */
        public static final LoadingState INSTANCE = new LoadingState();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoadingState)) {
                return false;
            }
            // Any LoadingState equals any other, so a separately created instance still matches
            // INSTANCE.
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value shared by every instance, which keeps hashCode consistent with the
            // equals above.
            return -1270372531;
        }

        @Override
        public String toString() {
            return "Loading";
        }
    }
}
