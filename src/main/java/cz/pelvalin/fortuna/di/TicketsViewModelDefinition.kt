/*
 * Scope extension building a TicketsViewModel whose only dependency, getRepositories, is resolved
 * by the type inferred from that parameter.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.TicketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketsViewModelDefinition {

    fun Scope.createTicketsViewModel(parametersHolder: ParametersHolder): TicketsViewModel {
        return TicketsViewModel(
            getRepositories = get()
        )
    }
}
