package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import melnotro.analytics.ArenaJalvedorAnalytics
import melnotro.analytics.JalvedorCopyAnalytics
import melnotro.analytics.JalvedorShareAnalytics
import melnotro.arena.ArenaUserRepository
import melnotro.arena.FollowUserUseCase
import melnotro.arena.LikeJalvedorUseCase
import melnotro.arena.SettledTopBetsRepository
import melnotro.arena.TopBetsFilterRepository
import melnotro.arena.TopBetsPagingSource
import melnotro.arena.TopBetsRefreshTrigger
import melnotro.avatar.AvatarRepository
import melnotro.avatar.AvatarUrlProvider
import melnotro.avatar.ObserveAvatarsUseCase
import melnotro.resources.StringProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [SettledTopBetListViewModel]. */
class SettledTopBetListViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Koin calls this for every view model request. The parameters holder is never read, so values
     * passed at injection time are dropped.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The seventeen arguments are positional and must follow the constructor's order. Each get
        // throws if the scope has no definition for that type, so a missing binding fails here,
        // not when the module loads.
        return SettledTopBetListViewModel(
            scope.get<SettledTopBetsRepository>(),
            scope.get<TopBetsFilterRepository>(),
            scope.get<TopBetsPagingSource>(),
            scope.get<EvlaFenJalvedorStateMapper>(),
            scope.get<StringProvider>(),
            scope.get<ArenaUserRepository>(),
            scope.get<FollowUserUseCase>(),
            scope.get<LikeJalvedorUseCase>(),
            scope.get<JalvedorCopyAnalytics>(),
            scope.get<TopBetsRefreshTrigger>(),
            scope.get<ArenaJalvedorAnalytics>(),
            scope.get<JalvedorShareAnalytics>(),
            scope.get<CopyConfirmationUseCase>(),
            scope.get<ReloadAvatarListOnChangeUseCase>(),
            scope.get<AvatarRepository>(),
            scope.get<ObserveAvatarsUseCase>(),
            scope.get<AvatarUrlProvider>()
        )
    }
}
