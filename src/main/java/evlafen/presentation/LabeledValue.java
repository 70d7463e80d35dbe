/*
 * Immutable pair of non-null title and value strings, equal when both strings are equal.
 */
package evlafen.presentation;

import kotlin.jvm.internal.Intrinsics;

public final class LabeledValue {
    public final String title;
    public final String value;

    public LabeledValue(String title, String value) {
        // Both fields are checked non-null, which is why hashCode calls their hashCode without
        // null guards.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");

        this.title = title;
        this.value = value;
    }

    public final String getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        // Any other type, including null, is unequal.
        if (!(other instanceof LabeledValue)) {
            return false;
        }

        final LabeledValue labeledValue = (LabeledValue) other;
        if (!Intrinsics.areEqual(title, labeledValue.title)) {
            return false;
        }

        if (!Intrinsics.areEqual(value, labeledValue.value)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // For example, title "a" and value "b" hash to 97 * 31 + 98 = 3105.
        return (title.hashCode() * 31) + value.hashCode();
    }

    @Override
    public String toString() {
        return "LabeledValue(title=" + title + ", value=" + value + ")";
    }
}
