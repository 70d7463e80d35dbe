/*
 * Models the filter screen as one of three states: Error carrying an EmptyScreenState, the shared
 * Idle value, or Success carrying the full item list plus the chosen subset. Error and Success
 * compare by their contents, so two separately built states with equal lists are equal.
 */
package fortuna.feature.ticketArena.presentation;

import evlafen.presentation.EmptyScreenState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class EvlaFenState {
    public EvlaFenState() {
    }

    /**
     * Each nested state passes null here; the marker argument is ignored.
     */
    public EvlaFenState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class Error extends EvlaFenState {

        public final EmptyScreenState emptyScreenState;

        public Error(EmptyScreenState emptyScreenState) {
            super(null);
            // The constructor rejects null, which lets hashCode call emptyScreenState.hashCode()
            // without a null guard.
            Intrinsics.checkNotNullParameter(emptyScreenState, "emptyScreenState");
            this.emptyScreenState = emptyScreenState;
        }

        public final EmptyScreenState getEmptyScreenState() {
            return this.emptyScreenState;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Error)) {
                return false;
            }
            Error error = (Error) obj;
            return Intrinsics.areEqual(this.emptyScreenState, error.emptyScreenState);
        }

        public int hashCode() {
            return this.emptyScreenState.hashCode();
        }

        public String toString() {
            return "Error(emptyScreenState=" + this.emptyScreenState + ')';
        }
    }

    public static final class Idle extends EvlaFenState {

        /**
         * Idle does not override equals, so it compares by identity; a match against this shared
         * instance needs the same object to be reused.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    public static final class Success extends EvlaFenState {

        public final List items;
        public final List selectedItems;

        public Success(List items, List selectedItems) {
            super(null);
            // Both lists are kept by reference, so a list changed after construction changes this
            // state's contents and hash.
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(selectedItems, "selectedItems");
            this.items = items;
            this.selectedItems = selectedItems;
        }

        public final List getItems() {
            return this.items;
        }

        public final List getSelectedItems() {
            return this.selectedItems;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return Intrinsics.areEqual(this.items, success.items) && Intrinsics.areEqual(this.selectedItems, success.selectedItems);
        }

        public int hashCode() {
            // Combines the hashes as items * 31 + selectedItems; hashes 2 and 3 give 65, while
            // swapped lists give 3 * 31 + 2 = 95, so order matters.
            return (this.items.hashCode() * 31) + this.selectedItems.hashCode();
        }

        public String toString() {
            return "Success(items=" + this.items + ", selectedItems=" + this.selectedItems + ')';
        }
    }
}
