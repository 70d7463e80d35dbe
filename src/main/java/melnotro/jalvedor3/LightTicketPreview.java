/*
 * Immutable ticket preview that Android components can pass to each other through a Parcel. Price,
 * prize, origin and profileVisibility are required. The other seven fields may be null.
 * writeToParcel and Creator.createFromParcel must handle fields in exactly the same order. Strings
 * go in as they are. Each nullable enum goes in as an int flag, 0 for null and 1 otherwise,
 * followed by its name. profileVisibility goes in by name with no flag. copy and copy$default
 * build modified instances, and equals, hashCode and toString all cover the eleven instance
 * fields.
 */
package melnotro.jalvedor3;

import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.jalvedor.model.jalvedor.ProfileVisibility;
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin;
import fortuna.core.jalvedor.model.navipro.TicketStatus;
import fortuna.core.jalvedorHistory.data.JalvedorDetailSourceDto;
import fortuna.core.ticket.data.CurrencyCode;
import fortuna.core.ticket.data.TicketKind;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LightTicketPreview implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<LightTicketPreview> CREATOR = new Creator();
    public final CurrencyCode currency;
    public final String origin;
    public final String price;
    public final String prize;
    public final ProfileVisibility profileVisibility;
    public final String shortCode;
    public final JalvedorDetailSourceDto source;
    /**
     * Holds the TicketOrigin that the constructor receives as ticketOrigin, so the field name and
     * the argument name differ.
     */
    public final TicketOrigin stationKind;
    public final String ticketId;
    public final TicketKind ticketKind;
    public final TicketStatus ticketStatus;

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final LightTicketPreview createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in the same order
            // writeToParcel wrote them. Reordering the arguments would shift every later field.
            // For a nullable enum, a flag of 0 yields null. Otherwise the name is read and
            // resolved with valueOf, which throws IllegalArgumentException for a name that is not
            // a constant. The final profileVisibility read has no flag because that field is never
            // written as null.
            return new LightTicketPreview(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : TicketStatus.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : TicketKind.valueOf(parcel.readString()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : TicketOrigin.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : CurrencyCode.valueOf(parcel.readString()), parcel.readInt() == 0 ? null : JalvedorDetailSourceDto.valueOf(parcel.readString()), ProfileVisibility.valueOf(parcel.readString()));
        }

        @Override
        public final LightTicketPreview[] newArray(int i) {
            // Parcel uses this to allocate typed arrays, and every element starts as null.
            return new LightTicketPreview[i];
        }
    }

    /**
     * Only the four non-nullable parameters are checked, and the constructor throws as soon as one
     * is null. The other seven are stored as given, including null.
     */
    public LightTicketPreview(String price, String prize, String ticketId, TicketStatus ticketStatus, TicketKind ticketKind, String origin, String shortCode, TicketOrigin ticketOrigin, CurrencyCode currencyCode, JalvedorDetailSourceDto jalvedorDetailSourceDto, ProfileVisibility profileVisibility) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(prize, "prize");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(profileVisibility, "profileVisibility");
        this.price = price;
        this.prize = prize;
        this.ticketId = ticketId;
        this.ticketStatus = ticketStatus;
        this.ticketKind = ticketKind;
        this.origin = origin;
        this.shortCode = shortCode;
        this.stationKind = ticketOrigin;
        this.currency = currencyCode;
        this.source = jalvedorDetailSourceDto;
        this.profileVisibility = profileVisibility;
    }

    public LightTicketPreview(String price, String prize, String ticketId, TicketStatus ticketStatus, TicketKind ticketKind, String origin, String shortCode, TicketOrigin ticketOrigin, CurrencyCode currencyCode, JalvedorDetailSourceDto jalvedorDetailSourceDto, ProfileVisibility profileVisibility, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Only mask value 1024, which marks the eleventh parameter, is honoured here. When it is
        // set, profileVisibility becomes PUBLIC whatever was passed. For example, a mask of 1024
        // with a PRIVATE-like argument still yields PUBLIC.
        this(price, prize, ticketId, ticketStatus, ticketKind, origin, shortCode, ticketOrigin, currencyCode, jalvedorDetailSourceDto, (mask & 1024) != 0 ? ProfileVisibility.PUBLIC : profileVisibility);
    }

    /**
     * Each mask value marks a parameter whose current field value is kept instead of the argument.
     * Value 1 is the first parameter, 2 the second, 4 the third, and so on up to 1024 for the
     * eleventh. For example, a mask of 5 (1 | 4) keeps the existing price and ticketId and takes
     * every other argument as passed.
     */
    public static LightTicketPreview copy$default(LightTicketPreview lightTicketPreview, String price, String prize, String ticketId, TicketStatus ticketStatus, TicketKind ticketKind, String origin, String shortCode, TicketOrigin ticketOrigin, CurrencyCode currencyCode, JalvedorDetailSourceDto jalvedorDetailSourceDto, ProfileVisibility profileVisibility, int mask, Object obj) {
        if ((mask & 1) != 0) {
            price = lightTicketPreview.price;
        }
        if ((mask & 2) != 0) {
            prize = lightTicketPreview.prize;
        }
        if ((mask & 4) != 0) {
            ticketId = lightTicketPreview.ticketId;
        }
        if ((mask & 8) != 0) {
            ticketStatus = lightTicketPreview.ticketStatus;
        }
        if ((mask & 16) != 0) {
            ticketKind = lightTicketPreview.ticketKind;
        }
        if ((mask & 32) != 0) {
            origin = lightTicketPreview.origin;
        }
        if ((mask & 64) != 0) {
            shortCode = lightTicketPreview.shortCode;
        }
        if ((mask & 128) != 0) {
            ticketOrigin = lightTicketPreview.stationKind;
        }
        if ((mask & 256) != 0) {
            currencyCode = lightTicketPreview.currency;
        }
        if ((mask & 512) != 0) {
            jalvedorDetailSourceDto = lightTicketPreview.source;
        }
        if ((mask & 1024) != 0) {
            profileVisibility = lightTicketPreview.profileVisibility;
        }
        // Delegating to copy means the required-field checks still run on the merged values.
        return lightTicketPreview.copy(price, prize, ticketId, ticketStatus, ticketKind, origin, shortCode, ticketOrigin, currencyCode, jalvedorDetailSourceDto, profileVisibility);
    }

    public final LightTicketPreview copy(String price, String prize, String ticketId, TicketStatus ticketStatus, TicketKind ticketKind, String origin, String shortCode, TicketOrigin ticketOrigin, CurrencyCode currencyCode, JalvedorDetailSourceDto jalvedorDetailSourceDto, ProfileVisibility profileVisibility) {
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(prize, "prize");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(profileVisibility, "profileVisibility");
        return new LightTicketPreview(price, prize, ticketId, ticketStatus, ticketKind, origin, shortCode, ticketOrigin, currencyCode, jalvedorDetailSourceDto, profileVisibility);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings are compared with the null-safe Intrinsics.areEqual. Enums are compared by
     * reference, which is correct because each enum constant is a single instance.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LightTicketPreview)) {
                return false;
            }
            LightTicketPreview lightTicketPreview = (LightTicketPreview) obj;
            if (!Intrinsics.areEqual(this.price, lightTicketPreview.price) || !Intrinsics.areEqual(this.prize, lightTicketPreview.prize) || !Intrinsics.areEqual(this.ticketId, lightTicketPreview.ticketId)) {
                return false;
            }
            if (this.ticketStatus != lightTicketPreview.ticketStatus) {
                return false;
            }
            if (this.ticketKind != lightTicketPreview.ticketKind) {
                return false;
            }
            if (!Intrinsics.areEqual(this.origin, lightTicketPreview.origin)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.shortCode, lightTicketPreview.shortCode)) {
                return false;
            }
            if (this.stationKind != lightTicketPreview.stationKind) {
                return false;
            }
            if (this.currency != lightTicketPreview.currency) {
                return false;
            }
            if (this.source != lightTicketPreview.source) {
                return false;
            }
            if (this.profileVisibility != lightTicketPreview.profileVisibility) {
                return false;
            }
        }
        return true;
    }

    public final CurrencyCode getCurrency() {
        return this.currency;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getPrice() {
        return this.price;
    }

    public final String getPrize() {
        return this.prize;
    }

    public final ProfileVisibility getProfileVisibility() {
        return this.profileVisibility;
    }

    public final String getShortCode() {
        return this.shortCode;
    }

    public final JalvedorDetailSourceDto getSource() {
        return this.source;
    }

    public final TicketOrigin getStationKind() {
        return this.stationKind;
    }

    public final String getTicketId() {
        return this.ticketId;
    }

    public final TicketKind getTicketKind() {
        return this.ticketKind;
    }

    public final TicketStatus getTicketStatus() {
        return this.ticketStatus;
    }

    public int hashCode() {
        // Uses the usual multiply-by-31 accumulation in field order, with a null nullable field
        // contributing 0. The four required fields are dereferenced directly because the
        // constructor rules out null for them.
        int hashCode = ((this.price.hashCode() * 31) + this.prize.hashCode()) * 31;
        String ticketId = this.ticketId;
        int hashCode2 = (hashCode + (ticketId == null ? 0 : ticketId.hashCode())) * 31;
        TicketStatus ticketStatus = this.ticketStatus;
        int hashCode3 = (hashCode2 + (ticketStatus == null ? 0 : ticketStatus.hashCode())) * 31;
        TicketKind ticketKind = this.ticketKind;
        int hashCode4 = (((hashCode3 + (ticketKind == null ? 0 : ticketKind.hashCode())) * 31) + this.origin.hashCode()) * 31;
        String shortCode = this.shortCode;
        int hashCode5 = (hashCode4 + (shortCode == null ? 0 : shortCode.hashCode())) * 31;
        TicketOrigin ticketOrigin = this.stationKind;
        int hashCode6 = (hashCode5 + (ticketOrigin == null ? 0 : ticketOrigin.hashCode())) * 31;
        CurrencyCode currencyCode = this.currency;
        int hashCode7 = (hashCode6 + (currencyCode == null ? 0 : currencyCode.hashCode())) * 31;
        JalvedorDetailSourceDto jalvedorDetailSourceDto = this.source;
        return ((hashCode7 + (jalvedorDetailSourceDto != null ? jalvedorDetailSourceDto.hashCode() : 0)) * 31) + this.profileVisibility.hashCode();
    }

    public String toString() {
        String price = this.price;
        String prize = this.prize;
        String ticketId = this.ticketId;
        TicketStatus ticketStatus = this.ticketStatus;
        TicketKind ticketKind = this.ticketKind;
        String origin = this.origin;
        String shortCode = this.shortCode;
        TicketOrigin ticketOrigin = this.stationKind;
        CurrencyCode currencyCode = this.currency;
        JalvedorDetailSourceDto jalvedorDetailSourceDto = this.source;
        // Labels use the field names, so the TicketOrigin value is printed under stationKind.
        return "LightTicketPreview(price=" + price + ", prize=" + prize + ", ticketId=" + ticketId + ", ticketStatus=" + ticketStatus + ", ticketKind=" + ticketKind + ", origin=" + origin + ", shortCode=" + shortCode + ", stationKind=" + ticketOrigin + ", currency=" + currencyCode + ", source=" + jalvedorDetailSourceDto + ", profileVisibility=" + this.profileVisibility + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fails fast on a null Parcel before writing anything.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.price);
        parcel.writeString(this.prize);
        parcel.writeString(this.ticketId);
        TicketStatus ticketStatus = this.ticketStatus;
        // Writing the presence flag before the name lets createFromParcel tell a null enum apart
        // from a real one. Without the flag, the reader could not know whether to read a name.
        if (ticketStatus == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(ticketStatus.name());
        }
        TicketKind ticketKind = this.ticketKind;
        if (ticketKind == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(ticketKind.name());
        }
        parcel.writeString(this.origin);
        parcel.writeString(this.shortCode);
        TicketOrigin ticketOrigin = this.stationKind;
        if (ticketOrigin == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(ticketOrigin.name());
        }
        CurrencyCode currencyCode = this.currency;
        if (currencyCode == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(currencyCode.name());
        }
        JalvedorDetailSourceDto jalvedorDetailSourceDto = this.source;
        if (jalvedorDetailSourceDto == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(jalvedorDetailSourceDto.name());
        }
        // No flag is written here, which matches the last valueOf read in createFromParcel.
        parcel.writeString(this.profileVisibility.name());
    }
}
