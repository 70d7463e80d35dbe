package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.ticketArena.presentation.TopBettorsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopBettorsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Named arguments keep the mapping independent of constructor order. Each get() still infers
     * its type from the matching parameter, and parameters passed at creation are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = TopBettorsViewModel(
        topBettorsRepository = scope.get(),
        feedUseCase = scope.get(),
        coreFeedUseCase = scope.get(),
        segmentationUseCase = scope.get(),
        localiser = scope.get(),
        navigationController = scope.get(),
        jalvedorDataProvider = scope.get(),
        userStateHolder = scope.get(),
        getTopBettorByUsernameUseCase = scope.get(),
        userFlowAccessor = scope.get(),
        observeJalvedorFabVisibleUseCase = scope.get(),
        reloadAvatarListOnChangeUseCase = scope.get(),
        profileObserver = scope.get(),
        profileRefresher = scope.get(),
        hotUserConfig = scope.get(),
    )
}
