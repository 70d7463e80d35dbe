/*
 * Immutable row of three non-null strings: a title, a from value and a to value, each checked in
 * the constructor. Equality and hashing compare all three in declaration order, so a row whose
 * from and to values are swapped is a different value.
 */
package melnotro.jalvedor.model;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorRow {

    private final String title;

    private final String fromValue;

    private final String toValue;

    public ErrorRow(String title, String fromValue, String toValue) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(fromValue, "fromValue");
        Intrinsics.checkNotNullParameter(toValue, "toValue");
        this.title = title;
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    public final String getFromValue() {
        return this.fromValue;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToValue() {
        return this.toValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorRow)) {
            return false;
        }
        ErrorRow errorRow = (ErrorRow) obj;
        if (!Intrinsics.areEqual(this.title, errorRow.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fromValue, errorRow.fromValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.toValue, errorRow.toValue);
    }

    @Override
    public int hashCode() {
        // Expands to title*961 + fromValue*31 + toValue, so swapping fromValue and toValue changes
        // the hash unless the two strings hash alike.
        return ((this.title.hashCode() * 31) + this.fromValue.hashCode()) * 31 + this.toValue.hashCode();
    }

    @Override
    public String toString() {
        return "ErrorRow(title=" + this.title + ", fromValue=" + this.fromValue + ", toValue=" + this.toValue + ")";
    }

}
