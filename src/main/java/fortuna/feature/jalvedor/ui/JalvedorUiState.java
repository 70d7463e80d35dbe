/*
 * Holds the content for a jalvedor dialog as an interface that exposes a title. Data is its
 * implementation in this file and carries the title, a list of items and two optional button
 * states. Data has value equality over all four fields and tolerates null for both buttons.
 */
package fortuna.feature.jalvedor.ui;

import fortuna.core.compose.ui.ods.ButtonState;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * State for a jalvedor dialog. JalvedorDialog.BonusDetail is built from it.
 */
public interface JalvedorUiState {
    /**
     * title and items are required, while dismiss and confirm may be null; equals and hashCode
     * both handle the null buttons.
     */
    public static final class Data implements JalvedorUiState {
        public final String title;
        public final List items;
        public final ButtonState dismiss;
        public final ButtonState confirm;

        public Data(String title, List items, ButtonState dismiss, ButtonState confirm) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");
            this.title = title;
            this.items = items;
            this.dismiss = dismiss;
            this.confirm = confirm;
        }

        public final ButtonState getConfirm() {
            return this.confirm;
        }

        public final ButtonState getDismiss() {
            return this.dismiss;
        }

        public final List getItems() {
            return this.items;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            Data data = (Data) other;
            if (!Intrinsics.areEqual(this.title, data.title)) {
                return false;
            }
            // Compares the item lists with the list's own equals, so their order and content both
            // matter.
            if (!Intrinsics.areEqual(this.items, data.items)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.dismiss, data.dismiss)) {
                return false;
            }
            return Intrinsics.areEqual(this.confirm, data.confirm);
        }

        @Override
        public int hashCode() {
            // Worked example: title hash 1, items hash 2, no dismiss button and confirm hash 5
            // give ((1 * 31 + 2) * 31 + 0) * 31 + 5 = 31718.
            int iHashCode = ((this.title.hashCode() * 31) + this.items.hashCode()) * 31;
            ButtonState buttonState = this.dismiss;
            int iHashCode2 = (iHashCode + (buttonState == null ? 0 : buttonState.hashCode())) * 31;
            ButtonState buttonState2 = this.confirm;
            return iHashCode2 + (buttonState2 != null ? buttonState2.hashCode() : 0);
        }

        @Override
        public String toString() {
            String str = this.title;
            List list = this.items;
            ButtonState buttonState = this.dismiss;
            ButtonState buttonState2 = this.confirm;
            return "Data(title=" + str + ", items=" + list + ", dismiss=" + buttonState + ", confirm=" + buttonState2 + ")";
        }
    }

    String getTitle();
}
