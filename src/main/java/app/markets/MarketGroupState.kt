package app.markets

import fortuna.core.odds.data.GroupData
import fortuna.core.odds.data.Market

/**
 * The market groups of a live detail with the selected group id; markets of a group that is not
 * loaded yet wait in [pendingMarkets], keyed by group id.
 */
class MarketGroupState(
    val groups: List<GroupData>,
    val pendingMarkets: MutableMap<String, List<Market>> = mutableMapOf(),
    groupId: String? = null,
) {
    var groupId: String? = groupId
        private set

    fun updateGroupId(groupId: String) {
        this.groupId = groupId
    }
}
