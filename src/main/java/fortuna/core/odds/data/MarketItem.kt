/*
 * Gson-deserialized market record with its odds and support groups, shown as a list row through
 * SportListItem. Each SerializedName accepts either the listed key or its alternate spelling. List
 * diffing uses isSameItem to match rows by marketid alone and hasSameContent to compare every
 * constructor field through data-class equality. Sorting goes by sortOrder.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName

import fortuna.core.ticket.data.TicketKind

import melnotro.listitem.SportListItem

data class MarketItem(
    @SerializedName(value = "marketid", alternate = ["marketId"])
    override val marketid: String? = null,
    override val nameMarket: String? = null,
    val sortOrder: Long = 0,
    val info: String? = null,
    override val odds: List<Odd>? = null,
    var hotPick: Top5EventData? = null,
    @SerializedName(value = "isFavoritPlus", alternate = ["favoritPlus"])
    val isFavoritPlus: Boolean = false,
    val description: String? = null,
    val specialMarketType: String? = null,
    override val supportGroup: SupportGroup? = null,
    override val supportGroupEx: SupportGroup? = null,
    override val eventId: String? = null,
    override val eventKind: TicketKind? = null,
    /** Id of the match the market belongs to, stamped on by the match detail. */
    val matchid: String? = null
) : Comparable<MarketItem>, SportListItem, SupportableMarket {

    companion object {
        const val SPECIAL_MARKET_TYPE_MATCH = "M"
    }

    /**
     * Declared in the body, so equals, hashCode and copy ignore it, and toggling it never makes
     * hasSameContent report a change.
     */
    var descriptionShown = false

    override fun hasSameContent(obj: SportListItem): Boolean {
        return obj == this
    }

    fun isMatchMarketType() = specialMarketType == SPECIAL_MARKET_TYPE_MATCH

    /**
     * False when odds is null or empty, and a null relatedContingency counts as false.
     */
    override fun isRelatedContingency() = odds?.any { it.relatedContingency == true } ?: false

    override fun isSameItem(obj: SportListItem): Boolean {
        // Two markets whose marketid is null both count as the same item.
        return obj is MarketItem && obj.marketid == this.marketid
    }

    override fun compareTo(other: MarketItem): Int {
        return sortOrder.compareTo(other.sortOrder)
    }
}
