package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.LocalConfig
import app.auth.RepositoryMap
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import melnotro.betslipflag.CombinedJalvedorConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the ticket-kind to jalvedor-repository map: COMBINED alone or MAIN plus LIVE, and EGAMES
 * outside CZ.
 */
internal object RepositoryMapFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val repositories = mutableMapOf<TicketKind, JalvedorRepository>()
        // The combined jalvedor takes the place of the separate main and live betslips
        if (scope.get<CombinedJalvedorConfig>().isCombinedJalvedorEnabled()) {
            repositories.put(TicketKind.COMBINED, scope.get<JalvedorRepository>(ticketQualifier(TicketKind.COMBINED, false)))
        } else {
            repositories.put(TicketKind.MAIN, scope.get<JalvedorRepository>(ticketQualifier(TicketKind.MAIN, false)))
            repositories.put(TicketKind.LIVE, scope.get<JalvedorRepository>(ticketQualifier(TicketKind.LIVE, false)))
        }
        // EGAMES is added on every site except CZ, e.g. combined enabled on a non-CZ site yields
        // COMBINED and EGAMES.
        if (!LocalConfig.isSite("CZ")) {
            repositories.put(TicketKind.EGAMES, scope.get<JalvedorRepository>(ticketQualifier(TicketKind.EGAMES, false)))
        }
        return RepositoryMap(repositories)
    }

}
