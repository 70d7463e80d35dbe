/*
 * Holds one bet selection's preview data, which Gson can fill (dateTime is read from the
 * "dateTimeZonedTime" key) and Android can pass between components as a Parcelable. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order, and nullable non-String
 * values carry a 0/1 presence flag before them. getMarketData and isCopyLegPossible derive their
 * results from the fields.
 */
package fortuna.core.jalvedor.model.navipro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.PrematchSport
import fortuna.core.ticket.data.Result
import org.joda.time.DateTime

data class PreviewBetType(
    val infoID: String? = null,
    val result: Result? = null,
    val score: String? = null,
    val liveScore: String? = null,
    val liveActual: String? = null,
    val liveTime: String? = null,
    val liveInfo: String? = null,
    val sellingOddsValue: String? = null,
    val active: Boolean? = null,
    val name: String? = null,
    val subname: String? = null,
    val marketId: String? = null,
    val sport: String? = null,
    @get:PrematchSport val icon: String? = null,
    val action: String? = null,
    @SerializedName("dateTimeZonedTime") val dateTime: DateTime? = null,
    val odds: OddsType? = null,
    val notice: String? = null,
    @SerializedName("actionEventId") val actionEventId: String? = null,
    val channelId: Int? = null,
    val itemId: Int? = null,
    val builtBetId: String? = null,
    val legId: String? = null
) : Parcelable {
    /**
     * Only non-null values become entries, and subname goes under the key "marketName". For
     * example, marketId null and subname "X" give {marketName=X}.
     */
    fun getMarketData(): Map<String, String> = HashMap<String, String>().apply {
        marketId?.let { put("marketId", it) }
        subname?.let { put("marketName", it) }
    }

    /**
     * Returns true only when active is explicitly true and dateTime is after the current time. A
     * null active or dateTime gives false.
     */
    fun isCopyLegPossible() = active == true && dateTime != null && dateTime > DateTime.now()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(infoID)
        // Result is stored by its enum name, and createFromParcel restores it with valueOf, so the
        // written name must match a Result constant.
        if (result == null) writeInt(0) else run { writeInt(1); writeString(result.name) }
        writeString(score)
        writeString(liveScore)
        writeString(liveActual)
        writeString(liveTime)
        writeString(liveInfo)
        writeString(sellingOddsValue)
        // A non-null value writes two ints: the flag 1, then 1 for true or 0 for false. A null
        // value writes a single 0.
        if (active == null) writeInt(0) else run { writeInt(1); writeInt(if (active) 1 else 0) }
        writeString(name)
        writeString(subname)
        writeString(marketId)
        writeString(sport)
        writeString(icon)
        writeString(action)
        // DateTime is stored through Java serialization, which also handles null, so it has no
        // presence flag.
        writeSerializable(dateTime)
        // odds is written inline by its own writeToParcel and read back through OddsType.CREATOR,
        // so the two must stay in step.
        if (odds == null) writeInt(0) else run { writeInt(1); odds.writeToParcel(out, flags) }
        writeString(notice)
        writeString(actionEventId)
        if (channelId == null) writeInt(0) else run { writeInt(1); writeInt(channelId) }
        if (itemId == null) writeInt(0) else run { writeInt(1); writeInt(itemId) }
        writeString(builtBetId)
        writeString(legId)
    }

    class Creator : Parcelable.Creator<PreviewBetType> {
        /**
         * Arguments follow constructor order, and each read must line up with the matching write.
         * A field added in one place must be added at the same position in the other.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewBetType(
            parcel.readString(),
            if (parcel.readInt() == 0) null else Result.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as DateTime?,
            if (parcel.readInt() == 0) null else OddsType.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<PreviewBetType?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewBetType> = Creator()
    }
}
