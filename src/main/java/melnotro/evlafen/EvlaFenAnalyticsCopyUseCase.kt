package melnotro.evlafen

import fortuna.feature.ticketArena.domain.EvlaFenOrigin

/** Reports a betslip copied (opened for copying) from an arena list; a copy from no known origin is not reported. */
class EvlaFenAnalyticsCopyUseCase(private val analytics: EvlaFenAnalytics) {
    fun track(origin: EvlaFenOrigin?) {
        if (origin != null) analytics.logEvlaFenCopy(
            null, origin, null, null, null, null, null, null, null, null, null, null, origin, false,
        )
    }
}
