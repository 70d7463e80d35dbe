/*
 * Creates a SettledTopBetListViewModel for Koin by pulling seventeen collaborators out of the
 * given scope and passing them to its constructor by position. The aliases rename app.ticket.arena
 * use cases and app.profile types. For instance, TopBetsPagingSource is CategoryRepositoryUseCase
 * and LikeJalvedorUseCase is TopBetsUseCaseImpl, and scope.get resolves the class behind each
 * alias.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.evlaFen.presentation.SettledTopBetListViewModel
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import melnotro.evlafen.EvlaFenAnalyticsController as ArenaJalvedorAnalytics
import melnotro.evlafen.NavigationController as JalvedorCopyAnalytics
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase as JalvedorShareAnalytics
import app.ticket.arena.StakesFeedUseCase as ArenaUserRepository
import app.ticket.arena.RepositoryFetchUseCase as FollowUserUseCase
import app.ticket.arena.TopBetsUseCaseImpl as LikeJalvedorUseCase
import app.ticket.arena.FirstStakesPageUseCase as SettledTopBetsRepository
import app.ticket.arena.PageRefreshUseCase as TopBetsFilterRepository
import app.ticket.arena.CategoryRepositoryUseCase as TopBetsPagingSource
import app.ticket.arena.InspirationsPageUseCase as TopBetsRefreshTrigger
import app.profile.ProfileObserver as AvatarRepository
import app.profile.HotUserConfig as AvatarUrlProvider
import app.profile.ProfileRefresher as ObserveAvatarsUseCase
import app.dispatch.Localiser as StringProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [SettledTopBetListViewModel]. */
class SettledTopBetListViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // LikeJalvedorUseCase requests the concrete TopBetsUseCaseImpl, so a definition registered
        // only under some other type would not satisfy this lookup. Every argument is fetched in
        // order before construction, and the first unresolved one stops the whole call with a Koin
        // exception.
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
