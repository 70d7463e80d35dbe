/*
 * Builds a SettledUserBetsViewModel from eight scope lookups. It follows the same shape as the
 * active-bets factory, except that the repository is SettledUserProfileBetsListRepository and the
 * empty-screen mapper is SettledUserEmptyScreenMapper.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.feature.evlaFen.presentation.SettledUserEmptyScreenMapper
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import melnotro.evlafen.NavigationController as JalvedorCopyAnalytics
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase as JalvedorShareAnalytics
import app.profile.ProfileObserver as AvatarRepository
import melnotro.profile.EvlaFenUserProfileArgs as UserSessionProvider
import evlafen.presentation.SettledUserBetsViewModel
import melnotro.profilebets.SettledUserProfileBetsListRepository as SettledUserBetsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [SettledUserBetsViewModel]. */
class SettledUserBetsViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, p: ParametersHolder): ViewModel {
        // The mapper and analytics positions follow the constructor's order. UserSessionProvider
        // here is EvlaFenUserProfileArgs, so that definition must be reachable from the scope this
        // factory runs against, or get throws.
        return SettledUserBetsViewModel(
            scope.get<UserSessionProvider>(),
            scope.get<SettledUserBetsRepository>(),
            scope.get<EvlaFenJalvedorStateMapper>(),
            scope.get<SettledUserEmptyScreenMapper>(),
            scope.get<JalvedorShareAnalytics>(),
            scope.get<JalvedorCopyAnalytics>(),
            scope.get<CopyConfirmationUseCase>(),
            scope.get<AvatarRepository>()
        )
    }
}
