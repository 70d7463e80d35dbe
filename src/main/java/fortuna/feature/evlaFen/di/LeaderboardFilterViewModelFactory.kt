package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.presentation.LeaderboardFilterViewModel
import melnotro.account.AccountRepository
import melnotro.analytics.ArenaJalvedorAnalytics
import melnotro.analytics.JalvedorEditor
import melnotro.arena.LeaderboardFilterRepository
import melnotro.arena.LeaderboardRepository
import melnotro.avatar.AvatarRepository
import melnotro.avatar.AvatarUrlProvider
import melnotro.leaderboard.LeaderboardPeriodProvider
import melnotro.leaderboard.LeaderboardSportsProvider
import melnotro.odds.OddsPresetMapper
import melnotro.odds.OddsPresetRepository
import melnotro.resources.StringProvider
import melnotro.search.SearchHistoryRepository
import melnotro.social.FollowingRepository
import melnotro.sport.SportIconProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [LeaderboardFilterViewModel]. */
class LeaderboardFilterViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * All dependencies come from the scope. The parameters holder goes unused, so callers cannot
     * supply values when the view model is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The eighteen arguments are passed by position in the constructor's order. If any one
        // type fails to resolve, the whole view model is not created. Each creation repeats all
        // eighteen lookups.
        return LeaderboardFilterViewModel(
            scope.get<StringProvider>(),
            scope.get<AccountRepository>(),
            scope.get<LeaderboardSportsProvider>(),
            scope.get<LeaderboardRepository>(),
            scope.get<LeaderboardFilterRepository>(),
            scope.get<SearchSportsRepository>(),
            scope.get<SearchUsersRepository>(),
            scope.get<OddsPresetRepository>(),
            scope.get<OddsPresetMapper>(),
            scope.get<JalvedorEditor>(),
            scope.get<SportIconProvider>(),
            scope.get<ArenaJalvedorAnalytics>(),
            scope.get<FollowingRepository>(),
            scope.get<SearchHistoryRepository>(),
            scope.get<LeaderboardPeriodProvider>(),
            scope.get<ReloadAvatarListOnChangeUseCase>(),
            scope.get<AvatarRepository>(),
            scope.get<AvatarUrlProvider>()
        )
    }
}
