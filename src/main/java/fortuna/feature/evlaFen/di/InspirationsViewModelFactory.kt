/*
 * Builds an InspirationsViewModel for Koin, resolving each of its ten dependencies from the
 * requesting scope by the declared type of the matching constructor parameter; the parameters
 * holder is not read.
 */
package fortuna.feature.evlaFen.di

import fortuna.feature.evlaFen.presentation.InspirationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InspirationsViewModelFactory : (Scope, ParametersHolder) -> InspirationsViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InspirationsViewModel {
        // Named arguments keep this call correct if the constructor's parameters are reordered,
        // though a renamed parameter breaks compilation here.
        return InspirationsViewModel(
            inspirationWidgetInput = scope.get(),
            requestFirstBets = scope.get(),
            observeBets = scope.get(),
            mapper = scope.get(),
            string = scope.get(),
            navigationController = scope.get(),
            arenaNavigator = scope.get(),
            copyConfirmationUseCase = scope.get(),
            observeAvatarList = scope.get(),
            isHotUserEnabled = scope.get(),
        )
    }
}
