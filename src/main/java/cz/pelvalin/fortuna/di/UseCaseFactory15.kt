/*
 * Wraps the JalvedorRepository registered under the MAIN ticket qualifier in a
 * JalvedorRepositoryHolder. The declared return type registers the result in Koin as
 * JalvedorMarker, so lookups must ask for that type.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.urlresult.JalvedorMarker
import app.auth.JalvedorRepositoryHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory15 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ): JalvedorMarker = JalvedorRepositoryHolder(scope.get<JalvedorRepository>(qualifier = ticketQualifier(TicketKind.MAIN, false)))
}
