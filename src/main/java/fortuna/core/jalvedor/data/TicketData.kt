/*
 * Holds one ticket state with its messages and rate, plus betsys message ids grouped in companion
 * arrays. equals is replaced, so the usual data-class comparison by fields never applies.
 */
package fortuna.core.jalvedor.data

import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketMessage
import fortuna.core.ticket.data.TicketOperationType

data class TicketData(
    val ticket: Ticket? = null,
    val messages: List<TicketMessage>? = null,
    val acceptedRate: Double,
    val operationType: TicketOperationType? = null,
    val isChampionshipActive: Boolean? = null,
    val otpOddChange: Boolean? = false
) {

    // Equal only by identity, and never while the first message reports a bet that is too low
    override fun equals(other: Any?): Boolean {
        // super is Any, so this is a reference check: a copy() with identical fields is unequal. A
        // StateFlow skips values equal to its current one, so it sees each new instance as a
        // change.
        return super.equals(other).let {
            if (it) {
                val message = messages?.getOrNull(0)
                val betsysId = message?.betSysId

                // A first betSysId of 212 makes this true, so even x == x is false. Null or empty
                // messages keep the identity result.
                val isSeeMarketMessage = message != null
                    && betsysId != null
                    && betsysId == BETSYS_ID_BET_TOO_LOW

                !isSeeMarketMessage
            } else it
        }
    }

    companion object {
        const val BETSYS_MESSAGE_INACTIVE_LEG = 73
        const val BETSYS_MESSAGE_NO_MONEY = 116
        const val BETSYS_ID_365 = 365
        private const val BETSYS_ID_BET_TOO_LOW = 212

        val BETSYS_MESSAGES_LIMITS = intArrayOf(344, 370, 371, 372, 373, BETSYS_ID_365)
        val BETSYS_MESSAGES_FOR_OFFER = intArrayOf(
            199, 207, 208, 210, 241, 246, 250, 251, 252, 301, 304, 305, 306, 307, 308, 310, 316, 320,
            321, 324, 326, 327, 328, 329, 330, 332, 334, 336, 339, 340, 343, 344, 345, 346, 347, 348, 349, 350,
            352, 353, 354, 355, 356, 357, 358, 359, 360, 361, 362, 365,
            501, 600, 602, 62
        )
    }
}
