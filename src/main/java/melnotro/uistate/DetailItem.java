/*
 * Pairs two non-null strings as an immutable value whose equals, hashCode and toString all use
 * both fields.
 */
package melnotro.uistate;

import kotlin.jvm.internal.Intrinsics;

/**
 * Models a simple label-value pair.
 */
public final class DetailItem {
    private final String label;
    private final String value;

    /**
     * Throws at once, naming the parameter, if label or value is null.
     */
    public DetailItem(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getValue() {
        return value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailItem)) {
            return false;
        }
        DetailItem otherDetailItem = (DetailItem) other;
        return Intrinsics.areEqual(this.label, otherDetailItem.label) && Intrinsics.areEqual(this.value, otherDetailItem.value);
    }

    /**
     * Example: label "a" and value "b" hash to 97 × 31 + 98 = 3105.
     */
    public int hashCode() {
        return (this.label.hashCode() * 31) + this.value.hashCode();
    }

    public String toString() {
        return "DetailItem(label=" + this.label + ", value=" + this.value + ")";
    }
}
