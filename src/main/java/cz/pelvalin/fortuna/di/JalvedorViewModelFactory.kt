/*
 * Builds the odds view model for one match from a Koin scope: the extension function reads the
 * match id and ticket kind from parameters 0 and 1, then picks the combined or legacy
 * implementation.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.CombinedJalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.LegacyJalvedorViewModel
import cz.pelvalin.fortuna.viewmodel.OddsViewModel
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.betslipflag.CombinedJalvedorConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JalvedorViewModelFactory : Function2<Scope, ParametersHolder, OddsViewModel> {

    override fun invoke(p1: Scope, p2: ParametersHolder): OddsViewModel {
        return p1.createJalvedorViewModel(p2)
    }

    fun Scope.createJalvedorViewModel(parametersHolder: ParametersHolder): OddsViewModel {
        val matchId: String = parametersHolder.elementAt(0, String::class)
        val ticketKind: TicketKind = parametersHolder.elementAt(1, TicketKind::class)
        val config: CombinedJalvedorConfig = get<CombinedJalvedorConfig>()
        // True only when the config flag is on and the kind is MAIN or LIVE, so with the flag off
        // even MAIN takes the legacy branch.
        val isCombinedEnabled = config.isCombinedJalvedorEnabled &&
            listOf(TicketKind.MAIN, TicketKind.LIVE).contains(ticketKind)

        return if (isCombinedEnabled) {
            CombinedJalvedorViewModel(
                matchId,
                get(ticketQualifier(TicketKind.COMBINED, false)),
                get()
            )
        } else {
            // The legacy model takes the ticket qualified by the caller's kind, while the combined
            // one always takes the COMBINED ticket.
            LegacyJalvedorViewModel(
                matchId,
                get(ticketQualifier(ticketKind, false)),
                get()
            )
        }
    }
}
