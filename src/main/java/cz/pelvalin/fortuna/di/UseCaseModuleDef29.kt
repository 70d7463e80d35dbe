package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.io.JalvedorDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef29 : Function2<Scope, ParametersHolder, JalvedorDataProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): JalvedorDataProvider {
        // Takes the LIVE-qualified JalvedorRepository; MAIN here would bind this provider to the
        // main ticket's jalvedor instead.
        return JalvedorDataProvider(p1.get(qualifier = ticketQualifier(TicketKind.LIVE, false), clazz = JalvedorRepository::class))
    }
}
