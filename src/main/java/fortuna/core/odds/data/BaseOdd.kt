/*
 * Open, mutable odd model filled by Gson, holding layout, market and price fields. Its id is read
 * by position: the first character picks a TicketKind, and everything after the first three
 * characters is the tip id. isLocked combines displayType, value and readOnly into one flag.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName
import fortuna.core.ticket.data.TicketKind

open class BaseOdd {
    companion object {
        /**
         * Values below this count as locked, so 1.01 passes and 1.005 does not.
         */
        private const val MINIMAL_VALID_VALUE = 1.01
    }

    open var displayRow = 0
    open var displayOrder = 0
    open var displayCount = 0
    open var marketId: String? = null
    open var info: String = ""

    /**
     * Gson maps any of the JSON keys id, oddsid or oddsId to this field.
     */
    @SerializedName(value = "id", alternate = ["oddsid", "oddsId"])
    open var id: String? = null
    open var readOnly: Boolean = false
    open var value: Double = 0.0
    open var previousValue: Double = 0.0

    open var isSupporting: Boolean = false
    open var isDisabled: Boolean = false
    open var relatedContingency = false
    open var isRelated: Boolean = false

    open var displayType: OddDisplayType = OddDisplayType.OPEN
    open var isTop = false

    fun getTicketKind(): TicketKind? {
        val id = id
        var ret: TicketKind? = null
        // A null or empty id returns null without calling byFirstLetter.
        if (!id.isNullOrEmpty())
            ret = TicketKind.byFirstLetter(id[0])
        return ret
    }

    fun getTipId(): String? {
        val id = id
        var ret: String? = null
        if (id != null)
            // The id must be at least three characters long; for example "ABC123" gives "123" and
            // "ABC" gives "".
            ret = id.substring(3)
        return ret
    }

    val isOpen: Boolean
        get() = displayType == OddDisplayType.OPEN

    val isLocked: Boolean
        get() {
            // A closed odd is treated as 0.0, so it is locked unless readOnly, whatever its stored
            // value.
            val value = if (isOpen) value else 0.0
            return value < MINIMAL_VALID_VALUE && !readOnly
        }

    override fun toString(): String {
        return ("id=" + id + ", displayRow=" + displayRow + ", displayOrder=" + displayOrder +
                ", displayCount=" + displayCount + ", marketId=" + marketId +
                ", info=" + info + ", readOnly=" + readOnly + ", value=" + value +
                ", previousValue=" + previousValue + ", isSupporting=" + isSupporting +
                ", isDisabled=" + isDisabled +
                ", relatedContingency=" + relatedContingency +
                ", isRelated=" + isRelated +
                ", displayType=" + displayType +
                "), isTop=$isTop")
    }
}
