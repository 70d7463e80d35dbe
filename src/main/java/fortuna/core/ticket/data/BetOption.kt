/*
 * Carries an option's id, name and value as nullable strings and parcels them in that order, with
 * `CREATOR` reading them back the same way.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class BetOption(val id: String?, val name: String?, var value: String?) : Parcelable {
    /**
     * `oddState` sits outside the constructor, so it is never parcelled (a restored copy starts at
     * 0) and is ignored by the generated `equals`, `hashCode`, `copy` and `toString`.
     */
    var oddState = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(value)
    }

    class Creator : Parcelable.Creator<BetOption> {
        override fun createFromParcel(parcel: Parcel): BetOption {
            return BetOption(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<BetOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetOption> = Creator()
    }

}
