/*
 * Wires ObserveSelectedTicketItemsUseCaseImpl to the LIVE-qualified JalvedorRepository and exposes
 * it through the Provider type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.usecases.livedetail.ObserveSelectedTicketItemsUseCaseImpl
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import app.analytics.Provider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleDef31 : Function2<Scope, ParametersHolder, Provider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Provider {
        // UseCaseModuleDef32 builds the same implementation over the MAIN repository. The
        // TicketKind passed to ticketQualifier is the only thing that separates the two instances.
        return ObserveSelectedTicketItemsUseCaseImpl(jalvedorRepository = p1.get(qualifier = ticketQualifier(TicketKind.LIVE, false), clazz = JalvedorRepository::class))
    }
}
