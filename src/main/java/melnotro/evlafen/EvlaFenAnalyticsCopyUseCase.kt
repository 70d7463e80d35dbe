package melnotro.evlafen

import fortuna.feature.ticketArena.domain.EvlaFenOrigin

/** Reports a betslip copied (opened for copying) from an arena list. */
class EvlaFenAnalyticsCopyUseCase(private val analytics: EvlaFenAnalytics) {
    fun track(origin: EvlaFenOrigin) {
        analytics.logEvlaFenCopy(
            null, origin, null, null, null, null, null, null, null, null, null, null, origin, false,
        )
    }
}
