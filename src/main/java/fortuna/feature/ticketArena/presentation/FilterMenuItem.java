/*
 * Defines the entries of a filter menu: each entry is a title string paired with a no-argument
 * callback, read through getTitle and getOnSelected. Six final classes implement it with the same
 * shape and differ only in their class, so code can branch on the kind of entry while reading
 * title and callback the same way. Every kind rejects null for both values at construction and
 * compares, hashes and prints by both values.
 */
package fortuna.feature.ticketArena.presentation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public interface FilterMenuItem {

    public static final class Faq implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        public Faq(String title, Function0 onSelected) {
            // A null title or callback fails here, before any field is set, so getTitle and
            // getOnSelected never return null.
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Faq)) {
                return false;
            }
            Faq faq = (Faq) obj;
            // Equality needs both the title and the callback to be equal, so two Faq entries with
            // the same title but distinct callback objects differ unless the callback type defines
            // its own equals.
            return Intrinsics.areEqual(this.title, faq.title) && Intrinsics.areEqual(this.onSelected, faq.onSelected);
        }

        public int hashCode() {
            // The hash is the title hash times 31 plus the callback hash; a title hashing to 10
            // with a callback hashing to 4 gives 314.
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            // The callback is printed through its own toString, so the text depends on the
            // callback's type.
            return "Faq(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    /**
     * The instanceof check below is against its own class, so an Inspiration never equals a Faq or
     * other kind holding the same title and callback, although their hashes match.
     */
    public static final class Inspiration implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        public Inspiration(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        /**
         * Returns the stored callback itself; this getter does not invoke it.
         */
        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Inspiration)) {
                return false;
            }
            Inspiration inspiration = (Inspiration) obj;
            return Intrinsics.areEqual(this.title, inspiration.title) && Intrinsics.areEqual(this.onSelected, inspiration.onSelected);
        }

        public int hashCode() {
            // Uses the same 31 multiplier; int overflow wraps around, which Java defines, so large
            // hashes are still valid.
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            return "Inspiration(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    public static final class Settled implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        /**
         * Title is checked before the callback, so a call with both null reports title.
         */
        public Settled(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Settled)) {
                return false;
            }
            Settled settled = (Settled) obj;
            // Intrinsics.areEqual also handles null, but the constructor already rules null out
            // for both fields.
            return Intrinsics.areEqual(this.title, settled.title) && Intrinsics.areEqual(this.onSelected, settled.onSelected);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            return "Settled(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    /**
     * Both fields are final, so a TopBadBets entry's title and callback never change after
     * construction.
     */
    public static final class TopBadBets implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        public TopBadBets(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopBadBets)) {
                return false;
            }
            TopBadBets topBadBets = (TopBadBets) obj;
            return Intrinsics.areEqual(this.title, topBadBets.title) && Intrinsics.areEqual(this.onSelected, topBadBets.onSelected);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            return "TopBadBets(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    /**
     * Its equals and hashCode use the same two fields, so equal entries always hash alike and the
     * class works as a map key or set member.
     */
    public static final class TopBettors implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        public TopBettors(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopBettors)) {
                return false;
            }
            TopBettors topBettors = (TopBettors) obj;
            // Title is compared before the callback, and the && stops at the first mismatch.
            return Intrinsics.areEqual(this.title, topBettors.title) && Intrinsics.areEqual(this.onSelected, topBettors.onSelected);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            return "TopBettors(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    public static final class TopTickets implements FilterMenuItem {

        public final String title;
        public final Function0 onSelected;

        public TopTickets(String title, Function0 onSelected) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(onSelected, "onSelected");
            this.title = title;
            this.onSelected = onSelected;
        }

        @Override
        public Function0 getOnSelected() {
            return this.onSelected;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TopTickets)) {
                return false;
            }
            TopTickets topTickets = (TopTickets) obj;
            return Intrinsics.areEqual(this.title, topTickets.title) && Intrinsics.areEqual(this.onSelected, topTickets.onSelected);
        }

        public int hashCode() {
            return (this.title.hashCode() * 31) + this.onSelected.hashCode();
        }

        public String toString() {
            // Output has the form TopTickets(title=..., onSelected=...), matching the other
            // entries apart from the class name.
            return "TopTickets(title=" + this.title + ", onSelected=" + this.onSelected + ')';
        }
    }

    /**
     * Each implementation returns the callback passed to its constructor unchanged.
     */
    Function0 getOnSelected();

    /**
     * Each implementation returns the constructor's title unchanged; it is never null.
     */
    String getTitle();
}
