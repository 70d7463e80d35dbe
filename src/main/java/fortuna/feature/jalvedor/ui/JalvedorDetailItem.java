/*
 * Defines the kinds of row a jalvedor detail list can hold as immutable values. Each kind is a
 * final class implementing JalvedorDetailItem, an interface that declares no methods, and exposes
 * its final fields through getters. Every kind uses value equality over all its fields. Two rows
 * of the same kind with equal fields are therefore interchangeable for equals and hashCode, while
 * rows of different kinds never compare equal.
 */
package fortuna.feature.jalvedor.ui;

import kotlin.jvm.internal.Intrinsics;
import melnotro.ui.StringWithAnnotations;

import java.util.List;

/**
 * These are the row kinds of a jalvedor detail list. Each row kind states in its constructor which
 * fields may be null.
 */
public interface JalvedorDetailItem {
    /**
     * A titled entry whose value may be null; only title is checked in the constructor.
     */
    public static final class Description implements JalvedorDetailItem {
        public final String title;
        public final String value;

        public Description(String title, String value) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.value = value;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Description)) {
                return false;
            }
            Description description = (Description) other;
            if (!Intrinsics.areEqual(this.title, description.title)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, description.value);
        }

        @Override
        public int hashCode() {
            // A null value adds 0, so a title hash of 3 with no value gives 3 * 31 + 0 = 93.
            int iHashCode = this.title.hashCode() * 31;
            String str = this.value;
            return iHashCode + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            return "Description(title=" + this.title + ", value=" + this.value + ")";
        }
    }

    /**
     * Both key and value are required here, unlike in Description, so hashCode needs no null
     * guard.
     */
    public static final class KeyValue implements JalvedorDetailItem {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            this.key = key;
            this.value = value;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof KeyValue)) {
                return false;
            }
            KeyValue keyValue = (KeyValue) other;
            if (!Intrinsics.areEqual(this.key, keyValue.key)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, keyValue.value);
        }

        @Override
        public int hashCode() {
            return (this.key.hashCode() * 31) + this.value.hashCode();
        }

        @Override
        public String toString() {
            return "KeyValue(key=" + this.key + ", value=" + this.value + ")";
        }
    }

    /**
     * Pairs a title with a list of conditions whose element type the raw List does not fix.
     */
    public static final class Requirements implements JalvedorDetailItem {
        public final String title;
        public final List conditions;

        public Requirements(String title, List conditions) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(conditions, "conditions");
            this.title = title;
            this.conditions = conditions;
        }

        public final List getConditions() {
            return this.conditions;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Requirements)) {
                return false;
            }
            Requirements requirements = (Requirements) other;
            if (!Intrinsics.areEqual(this.title, requirements.title)) {
                return false;
            }
            // Delegates to the list's own equals. Under the java.util.List contract this compares
            // elements in order, so the same conditions in another order are not equal.
            return Intrinsics.areEqual(this.conditions, requirements.conditions);
        }

        @Override
        public int hashCode() {
            return (this.title.hashCode() * 31) + this.conditions.hashCode();
        }

        @Override
        public String toString() {
            return "Requirements(title=" + this.title + ", conditions=" + this.conditions + ")";
        }
    }

    /**
     * Carries no data. INSTANCE is a shared instance, but equals treats every Separator as equal,
     * so code need not rely on identity.
     */
    public static final class Separator implements JalvedorDetailItem {
        public static final Separator INSTANCE = new Separator();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof Separator) && true;
        }

        @Override
        public int hashCode() {
            // A fixed hash, consistent with equals treating all Separators as equal.
            return -2017006695;
        }

        @Override
        public String toString() {
            return "Separator";
        }
    }

    /**
     * A row holding a single required String.
     */
    public static final class Text implements JalvedorDetailItem {
        public final String value;

        public Text(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Text)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((Text) other).value);
        }

        @Override
        public int hashCode() {
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "Text(value=" + this.value + ")";
        }
    }

    /**
     * Like Text, but the required value is a StringWithAnnotations instead of a String.
     */
    public static final class TextWithAnnotations implements JalvedorDetailItem {
        /**
         * Re-exposes the STABLE constant of StringWithAnnotations on this class.
         */
        public static final int STABLE = StringWithAnnotations.STABLE;
        public final StringWithAnnotations value;

        public TextWithAnnotations(StringWithAnnotations stringWithAnnotations) {
            Intrinsics.checkNotNullParameter(stringWithAnnotations, "value");
            this.value = stringWithAnnotations;
        }

        public final StringWithAnnotations getValue() {
            return this.value;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TextWithAnnotations)) {
                return false;
            }
            return Intrinsics.areEqual(this.value, ((TextWithAnnotations) other).value);
        }

        @Override
        public int hashCode() {
            // Both the hash and equality delegate entirely to the wrapped value.
            return this.value.hashCode();
        }

        @Override
        public String toString() {
            return "TextWithAnnotations(value=" + this.value + ")";
        }
    }
}
