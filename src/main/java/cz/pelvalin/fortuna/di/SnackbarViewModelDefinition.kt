package cz.pelvalin.fortuna.di

import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import melnotro.errors.ErrorMapper
import app.home.VersionSupportCheck
import app.home.WebMessageRepository
import app.content.ActiveUserFlowAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SnackbarViewModelDefinition {
    /**
     * Built fresh on each call from five bindings resolved in the given scope. If any is absent,
     * Koin throws and no view model is returned.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        return SnackbarViewModel(
            webMessageRepository = scope.get<WebMessageRepository>(),
            activeUserFlowAccessor = scope.get<ActiveUserFlowAccessor>(),
            errorMapper = scope.get<ErrorMapper>(),
            versionSupportCheck = scope.get<VersionSupportCheck>(),
            persistentData = scope.get<PersistentData>(),
        )
    }
}
