/*
 * Carries the five values that open the jalvedor detail screen and moves them through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must use the same sequence: ticket hash,
 * origin name, firstDisplayed as an int, source as its enum name, then showToolbar as an int.
 * equals and hashCode both cover all five fields, so two instances built from the same values are
 * interchangeable.
 */
package app.jalvedor.detail;

import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable argument bundle for the jalvedor detail screen. The string fields and source are never
 * null.
 */
public final class JalvedorHistoryDetailArgs implements Parcelable {
    /**
     * Android finds the Parcelable factory through this static field by its name, so the name
     * CREATOR must not change.
     */
    public static final Parcelable.Creator<JalvedorHistoryDetailArgs> CREATOR = new Creator();
    public final String hashedTicketNumber;
    public final String originName;
    public final boolean firstDisplayed;
    public final JalvedorDetailSourceDto source;
    public final boolean showToolbar;

    public JalvedorHistoryDetailArgs(String hashedTicketNumber, String originName, boolean firstDisplayed,
            JalvedorDetailSourceDto source, boolean showToolbar) {
        Intrinsics.checkNotNullParameter(hashedTicketNumber, "hashedTicketNumber");
        Intrinsics.checkNotNullParameter(originName, "originName");
        Intrinsics.checkNotNullParameter(source, "source");
        this.hashedTicketNumber = hashedTicketNumber;
        this.originName = originName;
        this.firstDisplayed = firstDisplayed;
        this.source = source;
        this.showToolbar = showToolbar;
    }

    public final boolean isFirstDisplayed() {
        return this.firstDisplayed;
    }

    public final String getHashedTicketNumber() {
        return this.hashedTicketNumber;
    }

    public final String getOriginName() {
        return this.originName;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JalvedorHistoryDetailArgs)) {
            return false;
        }
        JalvedorHistoryDetailArgs jalvedorHistoryDetailArgs = (JalvedorHistoryDetailArgs) obj;
        if (!Intrinsics.areEqual(this.hashedTicketNumber, jalvedorHistoryDetailArgs.hashedTicketNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.originName, jalvedorHistoryDetailArgs.originName)) {
            return false;
        }
        if (this.firstDisplayed != jalvedorHistoryDetailArgs.firstDisplayed) {
            return false;
        }
        // source is an enum, read back through valueOf, so comparing by identity is enough.
        if (this.source != jalvedorHistoryDetailArgs.source) {
            return false;
        }
        return this.showToolbar == jalvedorHistoryDetailArgs.showToolbar;
    }

    public final boolean isShowToolbar() {
        return this.showToolbar;
    }

    public final JalvedorDetailSourceDto getSource() {
        return this.source;
    }

    public int hashCode() {
        // Same 31-multiplier chain as generated data classes, taken in equals' field order:
        // ((((h(ticket)*31 + h(origin))*31 + b1)*31 + h(source))*31 + b2, where each boolean adds
        // 1 or 0. int overflow wraps silently, which is harmless for hashing.
        int hashCode = ((this.hashedTicketNumber.hashCode() * 31) + this.originName.hashCode()) * 31;
        int firstDisplayedHash = this.firstDisplayed ? 1 : 0;
        int partialHash = (((hashCode + firstDisplayedHash) * 31) + this.source.hashCode()) * 31;
        int showToolbarHash = this.showToolbar ? 1 : 0;
        return partialHash + showToolbarHash;
    }

    public String toString() {
        String hashedTicketNumber = this.hashedTicketNumber;
        String originName = this.originName;
        boolean firstDisplayed = this.firstDisplayed;
        JalvedorDetailSourceDto source = this.source;
        boolean showToolbar = this.showToolbar;
        // The output prefix is "BHDData", not the class name, which matters when searching logs.
        return "BHDData(hashedTicketNumber=" + hashedTicketNumber + ", originName=" + originName + ", firstDisplayed="
                + firstDisplayed + ", source=" + source + ", showToolbar=" + showToolbar + ")";
    }

    /**
     * The flags argument is ignored. The write sequence here must stay in step with the reads in
     * createFromParcel.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.hashedTicketNumber);
        parcel.writeString(this.originName);
        parcel.writeInt(this.firstDisplayed ? 1 : 0);
        // Written by enum name, so reading it back depends on the reading side's enum still having
        // a constant with that exact name.
        parcel.writeString(this.source.name());
        parcel.writeInt(this.showToolbar ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<JalvedorHistoryDetailArgs> {
        @Override // android.os.Parcelable.Creator
        public final JalvedorHistoryDetailArgs createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write sequence. An
            // unknown source name makes valueOf throw, and a null string fails the constructor's
            // not-null check.
            return new JalvedorHistoryDetailArgs(parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                    JalvedorDetailSourceDto.valueOf(parcel.readString()), parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final JalvedorHistoryDetailArgs[] newArray(int i) {
            // Returns an array of i null slots, as the Parcelable.Creator contract requires.
            return new JalvedorHistoryDetailArgs[i];
        }
    }
}
