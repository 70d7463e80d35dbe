package melnotro.oddclick

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.odds.data.Market
import odds.ui.state.OddBetParams

/**
 * A tap on an odd: it leaves the ticket when it is on it already, otherwise it goes on, with the event's [market]
 * that holds it (null when the screen has none) so the ticket can apply the same-match rules.
 */
suspend fun JalvedorRepository.toggleOdd(odd: OddBetParams, market: Market?) {
    if (isOddSelected(odd.tipId)) {
        removeBet(oddId = odd.tipId, info = odd.info, market = market)
    } else {
        addBet(value = odd.value, oddId = odd.tipId, info = odd.info, matchInfo = null, market = market)
    }
}
