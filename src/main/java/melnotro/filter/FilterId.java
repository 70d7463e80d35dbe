/*
 * Parcelable wrapper around one non-null string; it is compared, hashed and printed by that string
 * and written to a parcel as that single string.
 */
package melnotro.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class FilterId implements Parcelable {
    public static final int VERSION = 0;
    public final String value;
    /**
     * Used by Android and by Filter.Creator to read a FilterId from a parcel.
     */
    public static final Parcelable.Creator<FilterId> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<FilterId> {
        @Override // android.os.Parcelable.Creator
        public final FilterId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check and throws.
            return new FilterId(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final FilterId[] newArray(int size) {
            return new FilterId[size];
        }
    }

    public FilterId(String value) {
        // Rejecting null here lets hashCode call value.hashCode() directly.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterId)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, ((FilterId) obj).value);
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return "FilterId(value=" + this.value + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writes only the string, so the read side consumes exactly one string; Filter relies on
        // this when it writes its name next.
        parcel.writeString(this.value);
    }
}
