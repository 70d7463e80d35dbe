package fortuna.feature.evlaFen.di

import fortuna.feature.ticketArena.presentation.InspirationFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Arguments are resolved by type with no qualifier, so parameters of the same type receive the
 * same definition. Any missing binding fails when the view model is built.
 */
internal class InspirationFilterViewModelFactory :
    (Scope, ParametersHolder) -> InspirationFilterViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InspirationFilterViewModel {
        // Named arguments keep the wiring correct if constructor parameters are reordered.
        return InspirationFilterViewModel(
            localiser = scope.get(),
            activityCloser = scope.get(),
            segmentUseCase = scope.get(),
            topBetsSegmentationUseCase = scope.get(),
            categorySegmentationUseCase = scope.get(),
            search = scope.get(),
            userSearch = scope.get(),
            oddsPresetA = scope.get(),
            oddsPresetB = scope.get(),
            jalvedorEditor = scope.get(),
            resourceIdResolver = scope.get(),
            jalvedorStore = scope.get(),
            playerCache = scope.get(),
            numberFormatter = scope.get(),
            applyButtonTextUseCase = scope.get(),
            profileStore = scope.get(),
            profileListener = scope.get(),
            hotUserConfig = scope.get()
        )
    }
}
