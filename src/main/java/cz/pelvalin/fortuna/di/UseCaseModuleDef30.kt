/*
 * Creates a MainTicketJalvedorDataProvider from the JalvedorRepository bound under the MAIN ticket
 * qualifier. It therefore reads the main ticket's jalvedor, while UseCaseModuleDef29 hands
 * JalvedorDataProvider the LIVE one.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.io.MainTicketJalvedorDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef30 : Function2<Scope, ParametersHolder, MainTicketJalvedorDataProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainTicketJalvedorDataProvider {
        return MainTicketJalvedorDataProvider(jalvedorRepository = p1.get(qualifier = ticketQualifier(TicketKind.MAIN, false), clazz = JalvedorRepository::class))
    }
}
