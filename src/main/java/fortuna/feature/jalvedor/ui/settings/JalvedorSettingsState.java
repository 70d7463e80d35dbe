/*
 * Immutable value holders for a settings screen: two groups of currency text-field state that
 * share the abstract JalvedorSettingsState base, and two titled item sections that extend
 * SettingsSection instead. Each constructor rejects null arguments through
 * Intrinsics.checkNotNullParameter and stores them in public final fields. Each class builds
 * equals, hashCode and toString from exactly those fields, so two instances made from equal
 * arguments compare equal and hash alike. All fields are final, so a change means building a new
 * instance.
 */
package fortuna.feature.jalvedor.ui.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import melnotro.settingsstate.SettingsSection;
import melnotro.ui.CurrencyTextFieldState;

import java.util.List;

/**
 * Only DefaultStakeState and PredefinedAmountsState extend this class. JalvedorViewState and
 * OddChangesState are nested here but extend SettingsSection, so they are not JalvedorSettingsState
 * instances.
 */
public abstract class JalvedorSettingsState {

    /**
     * Pairs a single currency text field with its title; equality covers both, so a differing
     * title or a text field state unequal by its own equals makes two instances unequal.
     */
    public static final class DefaultStakeState extends JalvedorSettingsState {
        /**
         * Holds CurrencyTextFieldState.stable unchanged; PredefinedAmountsState.FLAGS resolves to
         * the same value.
         */
        public static final int TEXT_FIELD_FLAGS = CurrencyTextFieldState.stable;

        public final String title;
        public final CurrencyTextFieldState textFieldState;

        /**
         * Both checks run before any assignment, so a null argument throws before a field is set;
         * the field keeps the caller's textFieldState reference, so both sides share that object.
         */
        public DefaultStakeState(String title, CurrencyTextFieldState textFieldState) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(textFieldState, "textFieldState");
            this.title = title;
            this.textFieldState = textFieldState;
        }

        public final CurrencyTextFieldState getTextFieldState() {
            return this.textFieldState;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            // The identity check skips the field comparisons when an instance is compared with
            // itself.
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate
            // check; because the class is final, no subclass can make the comparison asymmetric.
            if (!(other instanceof DefaultStakeState)) {
                return false;
            }
            DefaultStakeState defaultStakeState = (DefaultStakeState) other;
            // Fields are compared in order, and a title mismatch returns before the text field
            // state is consulted.
            if (!Intrinsics.areEqual(this.title, defaultStakeState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.textFieldState, defaultStakeState.textFieldState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same fields that equals compares, so equal instances hash alike; for
            // title "A" (hash 65) and a field hash of 2 the result is 65*31+2 = 2017.
            return (this.title.hashCode() * 31) + this.textFieldState.hashCode();
        }

        @Override
        public String toString() {
            return "DefaultStakeState(title=" + this.title + ", textFieldState=" + this.textFieldState + ')';
        }
    }

    public static final class PredefinedAmountsState extends JalvedorSettingsState {
        /**
         * ORing the same constant three times yields that constant, so this equals
         * TEXT_FIELD_FLAGS.
         */
        public static final int FLAGS = CurrencyTextFieldState.stable | CurrencyTextFieldState.stable | CurrencyTextFieldState.stable;

        public final String title;
        public final CurrencyTextFieldState minTextFieldState;
        public final CurrencyTextFieldState midTextFieldState;
        public final CurrencyTextFieldState maxTextFieldState;

        /**
         * Takes three separate text fields in min, mid, max order; no ordering between the three
         * amounts is checked here.
         */
        public PredefinedAmountsState(String title, CurrencyTextFieldState minTextFieldState, CurrencyTextFieldState midTextFieldState, CurrencyTextFieldState maxTextFieldState) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(minTextFieldState, "minTextFieldState");
            Intrinsics.checkNotNullParameter(midTextFieldState, "midTextFieldState");
            Intrinsics.checkNotNullParameter(maxTextFieldState, "maxTextFieldState");
            this.title = title;
            this.minTextFieldState = minTextFieldState;
            this.midTextFieldState = midTextFieldState;
            this.maxTextFieldState = maxTextFieldState;
        }

        public final CurrencyTextFieldState getMaxTextFieldState() {
            return this.maxTextFieldState;
        }

        public final CurrencyTextFieldState getMidTextFieldState() {
            return this.midTextFieldState;
        }

        public final CurrencyTextFieldState getMinTextFieldState() {
            return this.minTextFieldState;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PredefinedAmountsState)) {
                return false;
            }
            PredefinedAmountsState predefinedAmountsState = (PredefinedAmountsState) other;
            // The four fields are compared in declaration order, and the first mismatch returns
            // false.
            if (!Intrinsics.areEqual(this.title, predefinedAmountsState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.minTextFieldState, predefinedAmountsState.minTextFieldState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.midTextFieldState, predefinedAmountsState.midTextFieldState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.maxTextFieldState, predefinedAmountsState.maxTextFieldState)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds title, min, mid and max with powers of 31 in that order, and int overflow just
            // wraps; swapping min and max changes the hash because each field is weighted by a
            // different power.
            return (((((this.title.hashCode() * 31) + this.minTextFieldState.hashCode()) * 31) + this.midTextFieldState.hashCode()) * 31) + this.maxTextFieldState.hashCode();
        }

        @Override
        public String toString() {
            // The fields are read into locals only to build the string, which lists all four in
            // declaration order.
            String title = this.title;
            CurrencyTextFieldState minState = this.minTextFieldState;
            CurrencyTextFieldState midState = this.midTextFieldState;
            CurrencyTextFieldState maxState = this.maxTextFieldState;
            return "PredefinedAmountsState(title=" + title + ", minTextFieldState=" + minState + ", midTextFieldState=" + midState + ", maxTextFieldState=" + maxState + ')';
        }
    }

    /**
     * Takes a raw List, so the compiler does not check the element type of the items.
     */
    public static final class JalvedorViewState extends SettingsSection {

        public final String title;
        public final List items;

        public JalvedorViewState(String title, List items) {
            // Java requires the super call first, so SettingsSection receives title and items
            // before the null checks below run.
            super(title, items);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");
            // The subclass keeps its own references, and the overridden getters return them, so
            // getItems hands back the same list object that was passed in.
            this.title = title;
            this.items = items;
        }

        @Override // melnotro.settingsstate.SettingsSection
        public List getItems() {
            return this.items;
        }

        @Override // melnotro.settingsstate.SettingsSection
        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof JalvedorViewState)) {
                return false;
            }
            JalvedorViewState jalvedorViewState = (JalvedorViewState) other;
            if (!Intrinsics.areEqual(this.title, jalvedorViewState.title)) {
                return false;
            }
            // List equality compares elements in order, so two sections holding the same items in
            // a different order are unequal.
            if (!Intrinsics.areEqual(this.items, jalvedorViewState.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // An empty list hashes to 1, so title "A" with no items gives 65*31+1 = 2016.
            return (this.title.hashCode() * 31) + this.items.hashCode();
        }

        @Override
        public String toString() {
            return "JalvedorViewState(title=" + this.title + ", items=" + this.items + ')';
        }
    }

    /**
     * This has the same shape as JalvedorViewState, but the two are never equal to each other
     * because each equals requires its own class.
     */
    public static final class OddChangesState extends SettingsSection {

        public final String title;
        public final List items;

        /**
         * Built in the same order as JalvedorViewState: super receives the arguments first, then
         * the null checks run.
         */
        public OddChangesState(String title, List items) {
            super(title, items);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");
            this.title = title;
            this.items = items;
        }

        @Override // melnotro.settingsstate.SettingsSection
        public List getItems() {
            return this.items;
        }

        @Override // melnotro.settingsstate.SettingsSection
        public String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OddChangesState)) {
                return false;
            }
            OddChangesState oddChangesState = (OddChangesState) other;
            if (!Intrinsics.areEqual(this.title, oddChangesState.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.items, oddChangesState.items)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (this.title.hashCode() * 31) + this.items.hashCode();
        }

        @Override
        public String toString() {
            // The class-name prefix keeps this string apart from a JalvedorViewState that has
            // identical fields.
            return "OddChangesState(title=" + this.title + ", items=" + this.items + ')';
        }
    }

    public JalvedorSettingsState() {
    }

    /**
     * Accepts a Kotlin DefaultConstructorMarker, ignores it and delegates to the no-argument
     * constructor.
     */
    public JalvedorSettingsState(DefaultConstructorMarker marker) {
        this();
    }
}
