/*
 * Holds four visibility flags for the detail sections and travels through an Android Parcel as
 * four bytes. Equality and hashing cover all four flags. The Parcel constructor must read the
 * flags in the order writeToParcel writes them: overview, stats, analytics, then stake split.
 */
package melnotro.visibility;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailVisibility implements Parcelable {
    /**
     * Default state shows overview, stats and analytics, and hides stake split.
     */
    public static final DetailVisibility DEFAULT = new DetailVisibility(true, true, true, false);
    public static final Parcelable.Creator<DetailVisibility> CREATOR = new Parcelable.Creator<DetailVisibility>() {
        @Override
        public DetailVisibility createFromParcel(Parcel parcel) {
            return new DetailVisibility(parcel);
        }

        @Override
        public DetailVisibility[] newArray(int size) {
            return new DetailVisibility[size];
        }
    };
    public final boolean analyticsVisible;
    public final boolean overviewVisible;
    public final boolean stakeSplitVisible;
    public final boolean statsVisible;

    public DetailVisibility(Parcel parcel) {
        // Each byte is read in writeToParcel order; swapping two reads would mix up the flags
        // without any error.
        this.overviewVisible = parcel.readByte() != 0;
        this.statsVisible = parcel.readByte() != 0;
        this.analyticsVisible = parcel.readByte() != 0;
        this.stakeSplitVisible = parcel.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Uses an exact class match rather than instanceof; since the class is final, both give
        // the same result.
        if (DetailVisibility.class != other.getClass()) {
            return false;
        }
        DetailVisibility detailVisibility = (DetailVisibility) other;
        if (this.overviewVisible != detailVisibility.overviewVisible) {
            return false;
        }
        if (this.statsVisible != detailVisibility.statsVisible) {
            return false;
        }
        if (this.analyticsVisible == detailVisibility.analyticsVisible) {
            return this.stakeSplitVisible == detailVisibility.stakeSplitVisible;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the flags with the usual multiplier of 31. For DEFAULT (1,1,1,0): (1*31+1)=32,
        // 32*31+1=993, 993*31+0=30783.
        return ((((((this.overviewVisible ? 1 : 0) * 31) + (this.statsVisible ? 1 : 0)) * 31) + (this.analyticsVisible ? 1 : 0)) * 31) + (this.stakeSplitVisible ? 1 : 0);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as one byte, 1 or 0, which the Parcel constructor turns back into a
        // boolean by comparing with 0.
        dest.writeByte(this.overviewVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.statsVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.analyticsVisible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.stakeSplitVisible ? (byte) 1 : (byte) 0);
    }

    public DetailVisibility(boolean overviewVisible, boolean statsVisible, boolean analyticsVisible, boolean stakeSplitVisible) {
        this.overviewVisible = overviewVisible;
        this.statsVisible = statsVisible;
        this.analyticsVisible = analyticsVisible;
        this.stakeSplitVisible = stakeSplitVisible;
    }
}
