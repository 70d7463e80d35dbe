package fortuna.core.config.data

import fortuna.core.ticket.data.TicketKind
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Pay on bet (the slip opens the cashier for a stake the balance does not cover, job 11): the remote setting turns it
 * on per ticket kind by the verticals it lists; the combined slip needs both pre-match and live.
 */
class PayOnBetTest {

    private fun kinds(config: OneTimePaymentConfig) = TicketKind.values().filter { config.isEnabledForTicketKind(it) }

    @Test fun payOnBetFollowsTheListedVerticalsAndTheCombinedSlipNeedsBoth() {
        assertEquals(listOf(TicketKind.MAIN), kinds(OneTimePaymentConfig(true, listOf("prematch"))))
        assertEquals(listOf(TicketKind.MAIN, TicketKind.LIVE, TicketKind.COMBINED), kinds(OneTimePaymentConfig(true, listOf("live", "prematch"))))
        assertEquals(listOf(TicketKind.EGAMES), kinds(OneTimePaymentConfig(true, listOf("ivg", "Live"))))
        assertEquals(emptyList<TicketKind>(), kinds(OneTimePaymentConfig(false, listOf("live", "prematch", "ivg"))))
        assertEquals(emptyList<TicketKind>(), kinds(OneTimePaymentConfig(true, null)))
    }
}
