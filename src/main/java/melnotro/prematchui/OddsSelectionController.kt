/*
 * Tracks which odds are selected as a flow of id lists, checks one id directly, and loads an odd
 * or places a bet in suspending calls.
 */
package melnotro.prematchui

import fortuna.core.odds.data.SupportableMarket
import kotlinx.coroutines.flow.Flow

interface OddsSelectionController {

    val selectedOdsIds: Flow<List<String>>

    fun isOddSelected(ref: String): Boolean

    suspend fun loadOdd(tipId: String, info: String, marketItem: SupportableMarket)

    suspend fun placeBet(stake: Double, tipId: String, info: String, matchInfo: Map<String, Any>?, marketItem: SupportableMarket)
}
