/*
 * Carries a required sport id and optional league, competition and popular-market ids through an
 * Android Parcel, writing and reading the four strings in one fixed order.
 */
package fortuna.feature.prematch.model.matches

import android.os.Parcel
import android.os.Parcelable

data class PrematchIds(
    val sport: String,
    val league: String?,
    val competition: String?,
    val popularMarket: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The write order here must match the read order in createFromParcel, or fields come back
        // swapped.
        dest.writeString(sport)
        dest.writeString(league)
        dest.writeString(competition)
        dest.writeString(popularMarket)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrematchIds> {
            override fun createFromParcel(parcel: Parcel): PrematchIds {
                // A null read for sport fails at the non-null assertion.
                return PrematchIds(
                    sport = parcel.readString()!!,
                    league = parcel.readString(),
                    competition = parcel.readString(),
                    popularMarket = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PrematchIds?> = arrayOfNulls(size)
        }
    }
}
