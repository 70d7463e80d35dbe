/*
 * Scope extension that builds a SimpleTicketViewModel from nine bindings, each get() inferring its
 * type from the matching constructor parameter.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.SimpleTicketViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleTicketViewModelDefinition {

    fun Scope.createSimpleTicketViewModel(parametersHolder: ParametersHolder): SimpleTicketViewModel {
        // Because every get() is untyped, changing a constructor parameter's type silently changes
        // which binding is looked up; parametersHolder is unused.
        return SimpleTicketViewModel(
            appDispatchers = get(),
            configuration = get(),
            dataRepo = get(),
            localizer = get(),
            brandProvider = get(),
            numberFormatter = get(),
            combinedJalvedorConfig = get(),
            refreshRepositoriesUseCase = get(),
            jalvedorRepositoryMap = get()
        )
    }
}
