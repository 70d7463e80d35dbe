/*
 * Creates a TicketListViewModel whose repository is chosen by a filter key from the caller. The
 * same four parameters are forwarded again to that repository's own definition, so the list and
 * its repository are configured with identical values.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object TicketListViewModelDefinition : Function2<Scope, ParametersHolder, TicketListViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): TicketListViewModel {
        // The expected order is limit, clear-data flag, single-ticket flag, then the filter key,
        // and a missing or mistyped entry fails at its read.
        val limit: Int = definitionParameters.component1()
        val clearData: Boolean = definitionParameters.component2()
        val singleTicket: Boolean = definitionParameters.component3()
        val filterKey: String = definitionParameters.component4()
        return TicketListViewModel(
            // one repository instance per filter key
            repository = scope.get(qualifier = named(filterKey)) {
                // The lambda rebuilds the parameters in their original order, so the repository
                // definition can read them by the same positions as this factory.
                parametersOf(
                    limit,
                    clearData,
                    singleTicket,
                    filterKey,
                )
            },
            ticketFilterRepository = scope.get(),
            userRepository = scope.get(),
            filter = filterKey,
            configuration = scope.get(),
            flowSupplier = scope.get(),
        )
    }
}
