package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import app.home.WebMessageRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SnackbarViewModelDefinition {
    /**
     * Built fresh on each call from the binding resolved in the given scope. If any is absent,
     * Koin throws and no view model is returned.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SnackbarViewModel(
            webMessageRepository = scope.get<WebMessageRepository>(),
        )
    }
}
