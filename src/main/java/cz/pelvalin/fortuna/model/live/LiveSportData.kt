/*
 * Gson-mapped live sport entry with localized names, a sort order and a mutable list of live
 * events; sports sort ascending by order.
 */
package cz.pelvalin.fortuna.model.live

import com.google.gson.annotations.SerializedName
import cz.pelvalin.fortuna.model.live.overview.LiveEventFilter
import java.util.Locale

data class LiveSportData(
    @SerializedName("id")
    val _id: String,
    val names: Map<String, String>,
    val order: Int = 0,
    val liveEvents: MutableList<LiveEventTreeItem> = mutableListOf()
) : Comparable<LiveSportData> {

    val eventsCount: Int
        get() = liveEvents.size

    /**
     * Drops the first three characters when the raw id is longer than three, then uppercases. For
     * example, "ab:tennis" becomes "TENNIS", while "abc" stays "ABC".
     */
    val id: String
        get() = (if (_id.length > 3) _id.substring(3) else _id).uppercase(Locale.ROOT)

    fun clone(filter: LiveEventFilter?): LiveSportData {
        // Both paths build a new list, so the copy's event list can change without touching this
        // one; the event items themselves are shared.
        val events = filter?.filter(liveEvents)?.toMutableList() ?: liveEvents.toMutableList()

        return copy(liveEvents = events)
    }

    fun getName(locale: String): String? {
        return names[locale]
    }

    override fun compareTo(other: LiveSportData): Int {
        return order - other.order
    }
}
