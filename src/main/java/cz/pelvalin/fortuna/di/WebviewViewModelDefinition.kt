/*
 * Builds a WebviewViewModel on each invoke from the scope's ClientRepository and BrandProvider;
 * the parameters holder goes unused.
 */
package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.viewmodel.WebviewViewModel
import app.logging.BrandProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WebviewViewModelDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // loadBrandUseCase is filled from the BrandProvider binding, since lookup follows the type
        // in get, not the name.
        return WebviewViewModel(
            clientRepository = scope.get<ClientRepository>(),
            loadBrandUseCase = scope.get<BrandProvider>(),
        )
    }
}
