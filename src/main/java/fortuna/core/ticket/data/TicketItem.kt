/*
 * Models one bet selection on a ticket. Gson fills it, reading selectedOdd from "selectedOdds" and
 * eventId from either "eventId" or "matchId". It is passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must use the same field order and the
 * same scheme, in which a 0/1 int precedes each nullable non-string value, so any change to the
 * constructor has to be mirrored in both.
 */
package fortuna.core.ticket.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketItem(
    val info: String? = null,
    val itemId: String? = null,
    val sport: String? = null,
    val sportId: String? = null,
    val competition: String? = null,
    val competitionId: String? = null,
    val group: String? = null,
    @get:PrematchSport val ikonaApp: String? = null,
    @SerializedName(value = "selectedOdds") val selectedOdd: BetOption? = null,
    val name: String? = null,
    val subName: String? = null,
    val notice: String? = null,
    val selectedId: String? = null,
    @SerializedName(alternate = ["matchId"], value = "eventId") val eventId: String? = null,
    val active: Boolean = false,
    val channelId: Int? = null,
    val isReflex: Boolean? = null,
    val builtBetId: String? = null,
    val kind: TicketKind? = null,
) : Parcelable {

    /**
     * Derives the kind from the first character of eventId; an empty eventId throws, because it[0]
     * is out of range.
     */
    val eventKind: TicketKind? get() = eventId?.let { TicketKind.byFirstLetter(it[0]) }

    /**
     * Joins subName and notice with a space, e.g. "Over 2.5" and "(live)" give "Over 2.5 (live)".
     * With only notice set the result starts with a space, and with neither it is empty.
     */
    val marketName: String
        get() {
            StringBuilder().let {
                subName?.let { t ->
                    it.append(t)
                }
                notice?.let { t ->
                    it.append(" ").append(t)
                }
                return it.toString()
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        parcel.writeString(itemId)
        parcel.writeString(sport)
        parcel.writeString(sportId)
        parcel.writeString(competition)
        parcel.writeString(competitionId)
        parcel.writeString(group)
        parcel.writeString(ikonaApp)
        // Presence flag 1 is followed by the option's own parcel data, which is read back through
        // BetOption.CREATOR.
        if (selectedOdd == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            selectedOdd.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeString(subName)
        parcel.writeString(notice)
        parcel.writeString(selectedId)
        parcel.writeString(eventId)
        parcel.writeInt(if (active) 1 else 0)
        if (channelId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(channelId)
        }
        if (isReflex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A flag followed by 1 or 0 keeps null, false and true distinct on the round trip.
            parcel.writeInt(if (isReflex) 1 else 0)
        }
        parcel.writeString(builtBetId)
        if (kind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by name and restored with valueOf, so the name must still match a constant
            // when it is read.
            parcel.writeString(kind.name)
        }
    }

    class Creator : Parcelable.Creator<TicketItem> {
        /**
         * Reads the values positionally, in exactly the order writeToParcel wrote them. Each
         * presence check must run before the read it guards.
         */
        override fun createFromParcel(parcel: Parcel): TicketItem =
            TicketItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else BetOption.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else TicketKind.valueOf(parcel.readString()!!),
            )

        override fun newArray(size: Int): Array<TicketItem?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable runtime
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TicketItem> = Creator()
    }
}

/**
 * Parses a numeric id string and maps null to 0, e.g. "42" gives 42; a non-numeric string throws
 * NumberFormatException.
 */
fun convertNewOddIdToOld(value: String?): Int =
    when {
        value != null -> value.toInt()
        else -> 0
    }
