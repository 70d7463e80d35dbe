/*
 * Holds one combination's name, stake, rate, prize and result, each optional, and flattens them
 * into a Parcel that `CREATOR` reads back field by field in the same order.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable

data class Combination(val name: String? = null, val betValue: Double? = null,
                  val rate: Double? = null, val prize: Double? = null, val result: Result? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // Each nullable field is written as a presence flag, followed by the value only when the
        // flag is 1; rate null and prize 2.5 write 0, then 1 and 2.5.
        if (betValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(betValue)
        }
        if (rate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(rate)
        }
        if (prize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(prize)
        }
        if (result == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The result is sent as its constant name and rebuilt with `Result.valueOf`, which
            // throws if the name matches no constant.
            out.writeString(result.name)
        }
    }

    class Creator : Parcelable.Creator<Combination> {
        override fun createFromParcel(parcel: Parcel): Combination {
            // Kotlin evaluates these arguments left to right, which keeps each flag read paired
            // with the value after it; the order here must match the write order above.
            return Combination(parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else Result.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Combination?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Combination> = Creator()
    }

}
