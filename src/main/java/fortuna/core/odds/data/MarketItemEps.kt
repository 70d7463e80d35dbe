/*
 * Same market record as MarketItem, but with support groups as Long values, conformance to
 * SupportableMarketEps and no matchid. It deserializes through Gson with the same alternate keys
 * and matches list rows by marketid only against other MarketItemEps. It compares content by
 * data-class equality and orders by sortOrder against a MarketItem.
 */
package fortuna.core.odds.data

import com.google.gson.annotations.SerializedName

import fortuna.core.ticket.data.TicketKind

import melnotro.listitem.SportListItem

data class MarketItemEps(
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
    override val supportGroup: Long? = null,
    override val supportGroupEx: Long? = null,
    override val eventId: String? = null,
    override val eventKind: TicketKind? = null
) : Comparable<MarketItem>, SportListItem, SupportableMarketEps {

    companion object {
        const val SPECIAL_MARKET_TYPE_MATCH = "M"
    }

    /**
     * Body property, so it is excluded from equals, hashCode and copy, and ignored by
     * hasSameContent.
     */
    var descriptionShown = false

    override fun hasSameContent(obj: SportListItem): Boolean {
        return obj == this
    }

    fun isMatchMarketType() = specialMarketType == SPECIAL_MARKET_TYPE_MATCH

    /**
     * Null or empty odds give false.
     */
    override fun isRelatedContingency() = odds?.any { it.relatedContingency == true } ?: false

    override fun isSameItem(obj: SportListItem): Boolean {
        return obj is MarketItemEps && obj.marketid == this.marketid
    }

    /**
     * Returns zero on equal sortOrder, e.g. 3 versus 3, whatever the other fields hold.
     */
    override fun compareTo(other: MarketItem): Int {
        return sortOrder.compareTo(other.sortOrder)
    }
}
