/*
 * Holds one ranked bettor: a username, a brand, an optional country, a position, optional credited
 * IPs, a jalvedor count and a hot flag. It can travel in an Android Parcel. writeToParcel and
 * TopBettorCreator must handle the same fields in the same order, with an int flag of 0 or 1
 * before each nullable value, so any change on one side must be mirrored on the other. Brand and
 * country cross the parcel as enum names and are rebuilt with valueOf. getLabel exposes the
 * username for UserLabel.
 */
package melnotro.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import fortuna.core.brand.model.Brand;
import fortuna.feature.ticketArena.model.Country;

import app.profile.UserLabel;
import kotlin.jvm.internal.Intrinsics;

public final class TopBettor implements Parcelable, UserLabel {
    /**
     * Android looks up this static CREATOR field to rebuild TopBettor instances from a Parcel.
     */
    public static final Parcelable.Creator<TopBettor> CREATOR = new TopBettorCreator();
    public final int jalvedorCount;
    public final Brand brand;
    public final Country country;
    public final Integer creditedIps;
    public final boolean hotUser;
    public final int position;
    public final String username;

    public static final class TopBettorCreator implements Parcelable.Creator<TopBettor> {
        @Override
        public TopBettor createFromParcel(Parcel parcel) {
            Country country;
            Integer num;
            // Reads must follow writeToParcel exactly; a single skipped or extra read shifts every
            // later value.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String username = parcel.readString();
            // valueOf throws if the string is not the name of a Brand constant, and also throws on
            // null. The brand's enum name is therefore part of the parcel format.
            Brand brand = Brand.valueOf(parcel.readString());
            // A 0 flag means country was null when written, so no name string follows and none is
            // read.
            if (parcel.readInt() == 0) {
                country = null;
            } else {
                country = Country.valueOf(parcel.readString());
            }
            int position = parcel.readInt();
            // creditedIps uses the same scheme: 0 means null with nothing following, and any other
            // value means the next int is the value.
            if (parcel.readInt() == 0) {
                num = null;
            } else {
                num = Integer.valueOf(parcel.readInt());
            }
            // Java evaluates arguments left to right, so jalvedorCount is read before the hotUser
            // flag, matching the write order.
            return new TopBettor(username, brand, country, position, num, parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public TopBettor[] newArray(int i) {
            // Returns an array of i null slots, as Parcelable.Creator requires for arrays of this
            // type.
            return new TopBettor[i];
        }
    }

    public TopBettor(String username, Brand brand, Country country, int position, Integer creditedIps, int jalvedorCount, boolean hotUser) {
        // username and brand must be non-null; country and creditedIps may be null, and the ints
        // and flag are stored without range checks.
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(brand, "brand");
        this.username = username;
        this.brand = brand;
        this.country = country;
        this.position = position;
        this.creditedIps = creditedIps;
        this.jalvedorCount = jalvedorCount;
        this.hotUser = hotUser;
    }

    @Override
    public String getLabel() {
        return this.username;
    }

    public final int getJalvedorCount() {
        return this.jalvedorCount;
    }

    public final Country getCountry() {
        return this.country;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBettor)) {
            return false;
        }
        TopBettor topBettor = (TopBettor) obj;
        // brand and country compare by reference, which works for enum constants. creditedIps
        // compares as boxed values with areEqual, so null equals null but null never equals 0.
        return Intrinsics.areEqual(this.username, topBettor.username) && this.brand == topBettor.brand && this.country == topBettor.country && this.position == topBettor.position && Intrinsics.areEqual(this.creditedIps, topBettor.creditedIps) && this.jalvedorCount == topBettor.jalvedorCount && this.hotUser == topBettor.hotUser;
    }

    public final Integer getCreditedIps() {
        return this.creditedIps;
    }

    public final int getPosition() {
        return this.position;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with factor 31. A null country or a null
        // creditedIps adds 0 in its slot, and hotUser adds 1 or 0 at the end, so flipping only
        // hotUser changes the hash by exactly 1.
        int hashCode = ((this.username.hashCode() * 31) + this.brand.hashCode()) * 31;
        Country country = this.country;
        int i = 0;
        // Position is added as a raw int, so two bettors that differ only in position hash apart
        // by the position difference times 31 cubed.
        int countryHash = (((hashCode + (country == null ? 0 : country.hashCode())) * 31) + this.position) * 31;
        Integer num = this.creditedIps;
        if (num != null) {
            i = num.hashCode();
        }
        int result = (((countryHash + i) * 31) + this.jalvedorCount) * 31;
        boolean hot = this.hotUser;
        if (hot) {
            hot = true;
        }
        return result + (hot ? 1 : 0);
    }

    @Override
    public String toString() {
        String username = this.username;
        Brand brand = this.brand;
        Country country = this.country;
        int position = this.position;
        Integer num = this.creditedIps;
        int jalvedorCount = this.jalvedorCount;
        boolean hot = this.hotUser;
        return "TopBettor(username=" + username + ", brand=" + brand + ", country=" + country + ", position=" + position + ", creditedIps=" + num + ", jalvedorCount=" + jalvedorCount + ", hotUser=" + hot + ")";
    }

    /**
     * Layout: username, brand name, country flag then name if present, position, creditedIps flag
     * then value if present, jalvedorCount, hotUser as 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.username);
        // Written by constant name, so the reader's valueOf needs that same Brand name to exist.
        parcel.writeString(this.brand.name());
        Country country = this.country;
        if (country == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeString(country.name());
        }
        parcel.writeInt(this.position);
        // A null creditedIps becomes a single 0 flag; a non-null value becomes a 1 flag followed
        // by the unboxed int.
        Integer num = this.creditedIps;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeInt(this.jalvedorCount);
        parcel.writeInt(this.hotUser ? 1 : 0);
    }

    // Falls back to default values for the arguments whose bit is set in the mask.
    public TopBettor(String username, Brand brand, Country country, int position, Integer creditedIps, int jalvedorCount, boolean hotUser, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 0x04 nulls country, 0x08 zeroes position, 0x10 nulls creditedIps, 0x20 zeroes
        // jalvedorCount, 0x40 clears hotUser; username and brand have no bit. Example: mask 0x24
        // yields no country and jalvedorCount 0.
        this(username, brand, (mask & 4) != 0 ? null : country, (mask & 8) != 0 ? 0 : position, (mask & 0x10) != 0 ? null : creditedIps,
                (mask & 0x20) != 0 ? 0 : jalvedorCount, (mask & 0x40) != 0 ? false : hotUser);
    }
}
