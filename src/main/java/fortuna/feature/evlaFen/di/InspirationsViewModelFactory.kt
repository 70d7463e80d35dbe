package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin calls this on every resolution. Each argument is looked up in the calling scope by its
 * parameter type, and Koin throws here if any definition is missing.
 */
internal class InspirationsViewModelFactory : (Scope, ParametersHolder) -> InspirationsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InspirationsViewModel {
        return InspirationsViewModel(
            requestOptions = scope.get(),
            ticketsRepository = scope.get(),
            stringProvider = scope.get(),
            stateMapper = scope.get(),
            navigationController = scope.get(),
            configuration = scope.get(),
            inspirationWidgetInput = scope.get(),
            dispatchers = scope.get(),
            editorProxy = scope.get(),
            observer = scope.get(),
            copyPreferencesUseCase = scope.get(),
            opener = scope.get(),
            profileStore = scope.get(),
            initProfileAvatarListener = scope.get(),
            profileUpdater = scope.get(),
            hotUserConfig = scope.get()
        )
    }
}
