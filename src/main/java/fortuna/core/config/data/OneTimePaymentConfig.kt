/*
 * Decides for each TicketKind whether the setting applies. The enabled flag must be true and the
 * matching vertical string must appear in verticals.
 */
package fortuna.core.config.data

import fortuna.core.ticket.data.TicketKind

class OneTimePaymentConfig(
    private val enabled: Boolean,
    private val verticals: List<String>?,
) {
    /**
     * A null verticals list makes `== true` false, so the result is disabled.
     */
    private fun isIvgEnabled() = verticals?.contains(IVG_VALUE, ) == true

    private fun isLiveEnabled() = verticals?.contains(LIVE_VALUE, ) == true

    private fun isPrematchEnabled() = verticals?.contains(PREMATCH_VALUE, ) == true

    fun isEnabledForTicketKind(
        ticketKind: TicketKind,
    ): Boolean {
        // The when is exhaustive, so a new TicketKind must be mapped here. COMBINED needs both
        // prematch and live; for example, verticals ["live"] enables LIVE but not COMBINED.
        return enabled && when (ticketKind) {
            TicketKind.MAIN -> isPrematchEnabled()
            TicketKind.LIVE -> isLiveEnabled()
            TicketKind.EGAMES -> isIvgEnabled()
            TicketKind.COMBINED -> isPrematchEnabled() && isLiveEnabled()
        }
    }

    companion object {
        private const val LIVE_VALUE = "live"
        private const val PREMATCH_VALUE = "prematch"
        private const val IVG_VALUE = "ivg"
    }
}
