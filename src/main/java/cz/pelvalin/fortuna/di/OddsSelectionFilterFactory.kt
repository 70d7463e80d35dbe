/*
 * Builds an OddsSelectionFilter for a ticket kind that the caller supplies when resolving, not one
 * taken from the scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.OddsSelectionFilter
import fortuna.core.ticket.data.TicketKind
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OddsSelectionFilterFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, myParameters: ParametersHolder): Any {
        // The caller must pass a TicketKind as the first parameter, or resolving this definition
        // throws.
        val ticketType: TicketKind = myParameters.elementAt<TicketKind>(0, TicketKind::class)
        return OddsSelectionFilter(ticketType)
    }

}
