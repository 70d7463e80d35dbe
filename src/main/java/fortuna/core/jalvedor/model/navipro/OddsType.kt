/*
 * Carries an odds identifier, name and value as strings and lets Android pass them between
 * components through a Parcel.
 */
package fortuna.core.jalvedor.model.navipro

import android.os.Parcel
import android.os.Parcelable

data class OddsType(
    val oddsId: String? = null,
    val name: String? = null,
    val value: String? = null
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three strings in declaration order, and createFromParcel reads them back in that
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(oddsId)
        out.writeString(name)
        out.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<OddsType> {
        override fun createFromParcel(parcel: Parcel): OddsType {
            return OddsType(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OddsType?> {
            return arrayOfNulls(size)
        }
    }
}
