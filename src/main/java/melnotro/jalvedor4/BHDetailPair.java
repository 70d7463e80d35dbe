/*
 * Immutable pair of two required strings, a label and a value, compared by value.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.Intrinsics;

public final class BHDetailPair {
    public final String label;
    public final String value;

    public BHDetailPair(String label, String value) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BHDetailPair)) {
            return false;
        }
        BHDetailPair that = (BHDetailPair) other;
        return Intrinsics.areEqual(this.label, that.label) && Intrinsics.areEqual(this.value, that.value);
    }

    public int hashCode() {
        // Both fields are non-null by construction, so there is no null guard. For example, label
        // "a" (hash 97) and value "b" (hash 98) give 97 * 31 + 98 = 3105.
        return this.label.hashCode() * 31 + this.value.hashCode();
    }

    public String toString() {
        return "BHDetailPair(label=" + this.label + ", value=" + this.value + ")";
    }
}
