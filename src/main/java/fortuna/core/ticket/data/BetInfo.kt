/*
 * Holds one bet's value, sum, number and marked flag, and parcels them so that `CREATOR` can read
 * them back in the same order.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class BetInfo(val betValue: Double, val betSum: Double, val number : Int,
                   val marked : Boolean = false) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(betValue)
        out.writeDouble(betSum)
        out.writeInt(number)
        // The flag is written as 1 or 0, and `createFromParcel` treats any non-zero int as true.
        out.writeInt(if (marked) 1 else 0)
    }

    class Creator : Parcelable.Creator<BetInfo> {
        override fun createFromParcel(parcel: Parcel): BetInfo {
            return BetInfo(parcel.readDouble(), parcel.readDouble(), parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<BetInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BetInfo> = Creator()
    }

}
