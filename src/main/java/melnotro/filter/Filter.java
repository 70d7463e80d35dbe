/*
 * Parcelable value that pairs a FilterId with a name string; equality, hashing and text use both
 * fields. Parcel writing and reading must keep the same field order so that a Filter survives the
 * round trip.
 */
package melnotro.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Filter implements Parcelable {
    public static final int VERSION = 0;
    public final FilterId id;
    public final String name;
    /**
     * Android finds this Creator through the CREATOR field to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Filter> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<Filter> {
        @Override // android.os.Parcelable.Creator
        public final Filter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the id first and the name second, matching writeToParcel; a null name string
            // in the parcel makes the constructor's null check throw.
            return new Filter(FilterId.CREATOR.createFromParcel(parcel), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Filter[] newArray(int size) {
            return new Filter[size];
        }
    }

    public Filter(FilterId filterId, String name) {
        Intrinsics.checkNotNullParameter(filterId, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = filterId;
        this.name = name;
    }

    public final FilterId getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        Filter filter = (Filter) obj;
        if (!Intrinsics.areEqual(this.id, filter.id)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, filter.name);
    }

    public int hashCode() {
        // Standard 31-multiplier combination, consistent with equals comparing the id and then the
        // name.
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    public String toString() {
        FilterId filterId = this.id;
        String name = this.name;
        return "Filter(id=" + filterId + ", name=" + name + ")";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The id writes its own single string before the name, so a Filter takes up two
        // consecutive strings in the parcel.
        this.id.writeToParcel(parcel, flags);
        parcel.writeString(this.name);
    }
}
