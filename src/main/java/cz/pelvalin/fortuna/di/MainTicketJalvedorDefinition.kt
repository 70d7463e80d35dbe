/*
 * Provides the JalvedorObservableSource binding as a JalvedorObservable that wraps a dependency
 * looked up under a ticket qualifier.
 */
package cz.pelvalin.fortuna.di

import app.urlresult.JalvedorObservableSource
import app.home.JalvedorObservable
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.ticketQualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MainTicketJalvedorDefinition : BeanDefinition<JalvedorObservableSource> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = JalvedorObservable(
        get(
            qualifier = ticketQualifier(TicketKind.MAIN, false)
        )
    )
}
