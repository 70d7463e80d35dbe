/*
 * Assembles a LeaderboardFilterViewModel for Koin from eighteen dependencies, all taken from the
 * scope passed to invoke. Most imports are aliased, so StringProvider stands for
 * app.dispatch.Localiser and SearchHistoryRepository for melnotro.numberformat.NumberFormatter.
 * Koin keys each lookup on the real class, not on the alias, so changing a module definition means
 * changing the class behind the name.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.user.profile.domain.ReloadAvatarListOnChangeUseCase
import fortuna.feature.ticketArena.data.search.SearchSportsRepository
import fortuna.feature.ticketArena.data.search.SearchUsersRepository
import fortuna.feature.ticketArena.presentation.LeaderboardFilterViewModel
import ui.closeable.ActivityCloser as AccountRepository
import melnotro.evlafen.EvlaFenAnalyticsController as ArenaJalvedorAnalytics
import melnotro.configuration.ArenaJalvedorEditor as JalvedorEditor
import app.ticket.arena.CoreFeedUseCase as LeaderboardFilterRepository
import app.ticket.arena.TopBetsUseCase as LeaderboardRepository
import app.profile.ProfileObserver as AvatarRepository
import app.profile.HotUserConfig as AvatarUrlProvider
import melnotro.topbettors.TopBettorsFilterAction as LeaderboardPeriodProvider
import melnotro.topbettors.TopBettorsSegmentationUseCase as LeaderboardSportsProvider
import melnotro.oddsteps.OddsPresetB as OddsPresetMapper
import melnotro.oddsteps.OddsPresetA as OddsPresetRepository
import app.dispatch.Localiser as StringProvider
import melnotro.numberformat.NumberFormatter as SearchHistoryRepository
import melnotro.inspirations.MapInspirationsUseCase as FollowingRepository
import melnotro.bitmap.ResourceIdResolver as SportIconProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [LeaderboardFilterViewModel]. */
class LeaderboardFilterViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The eighteen get calls run left to right before the constructor is entered. The first
        // missing definition stops creation with a Koin exception, and none of the later lookups
        // happen. The order of these lines must follow the constructor's parameter list, because
        // each position receives whatever the matching lookup returns.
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
