/*
 * Holds a group of markets shown as one sport list item, with in-place edits and a deep copy.
 * Markets are found by id through a linear scan. update swaps a market in while carrying over the
 * old odds state, and removal clears odds and then drops markets left empty. Equality and hash use
 * only id, name and order, so hasSameContent does not notice market changes.
 */
package fortuna.core.odds.data

import melnotro.listitem.SportListItem

class GroupData(
    val id: String?,
    val name: String?,
    val markets: MutableList<Market>?,
    var order: Int,
) : DeepCopy.Copyable<GroupData>, SportListItem {
    private fun getMarketsCount(): Int = markets?.size ?: 0

    val viewsCount: Int
        get() = getMarketsCount()

    override fun hasSameContent(obj: SportListItem): Boolean = this == obj

    /**
     * Identity depends only on id, while content equality also needs name and order to match.
     */
    override fun isSameItem(obj: SportListItem): Boolean = obj is GroupData && id == obj.id

    private fun indexOf(marketId: String?): Int {
        markets?.let { c ->
            for (i in c.indices) {
                if (c[i].id == marketId) {
                    return i
                }
            }
            // -1 means no match, and it is also returned when markets is null.
            return -1
        }
        return -1
    }

    fun insert(market: Market) {
        markets?.add(market)
    }

    fun update(market: Market): Boolean {
        var result = false
        val index = indexOf(market.id)
        markets?.let {
            // An index of -1 fails this check, so unknown markets are not added and update returns
            // false.
            if (index in it.indices) {
                // The incoming market gets the state of the odds it replaces before taking that
                // slot.
                market.setupOddsState(it[index].odds)
                it[index] = market
                result = true
            }
        }
        return result
    }

    fun removeOddsWithMarketId(marketId: String): Boolean {
        var result = false
        markets?.let {
            // any stops at the first true result, so markets after the first match are not
            // searched or changed.
            result = it.any { item ->
                if (item.id == marketId) {
                    item.odds?.clear()
                    true
                } else {
                    item.removeOddsWithMarketId(marketId)
                }
            }
            // This drops every market whose odds are null or empty, including ones that were
            // already empty before this call.
            it.removeAll { item -> item.odds.isNullOrEmpty() }
        }
        return result
    }

    override fun deepCopy(): GroupData {
        return GroupData(
            id = id,
            name = name,
            markets = markets?.mapTo(ArrayList()) { it.copy(odds = it.odds?.let { odds -> DeepCopy.deepCopy(odds).toMutableList() }) },
            order = order
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as GroupData

        if (id != other.id) return false
        if (name != other.name) return false
        if (order != other.order) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + order
        return result
    }
}
