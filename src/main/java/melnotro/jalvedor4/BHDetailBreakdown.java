/*
 * Immutable label/value row in which isHeader marks a header row. All three fields are used for
 * equals and hashCode. A Kotlin default-argument constructor lets callers leave isHeader out.
 */
package melnotro.jalvedor4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BHDetailBreakdown {
    public final String label;
    public final String value;
    public final boolean isHeader;

    public BHDetailBreakdown(String label, String value, boolean isHeader) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(value, "value");
        this.label = label;
        this.value = value;
        this.isHeader = isHeader;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isHeader() {
        return this.isHeader;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BHDetailBreakdown)) {
            return false;
        }
        BHDetailBreakdown other = (BHDetailBreakdown) obj;
        return !Intrinsics.areEqual(this.label, other.label) ? false : !Intrinsics.areEqual(this.value, other.value) ? false : this.isHeader == other.isHeader;
    }

    @Override
    public int hashCode() {
        int hashCode = ((this.label.hashCode() * 31) + this.value.hashCode()) * 31;
        // isHeader adds 1 to the hash when true and 0 when false.
        int headerHash = this.isHeader ? 1 : 0;
        return hashCode + headerHash;
    }

    @Override
    public String toString() {
        return "BHDetailBreakdown(label=" + this.label + ", value=" + this.value + ", isHeader=" + this.isHeader + ")";
    }

    /**
     * Bit 2 (value 4) in mask means the third parameter, isHeader, was omitted, so it becomes
     * false. For example, mask 4 with isHeader true still yields false, while mask 0 keeps every
     * argument as given.
     */
    public BHDetailBreakdown(String label, String value, boolean isHeader, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(label, value, (mask & 4) != 0 ? false : isHeader);
    }
}
