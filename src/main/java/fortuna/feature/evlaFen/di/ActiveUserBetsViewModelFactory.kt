/*
 * Builds an ActiveUserBetsViewModel whenever Koin calls this two-argument definition with a scope
 * and its parameters. Each of the eight constructor arguments is looked up in that scope by type,
 * and the instance is returned typed as a plain ViewModel.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.core.jalvedor.usecases.CopyConfirmationUseCase
import fortuna.feature.evlaFen.presentation.ActiveUserEmptyScreenMapper
import fortuna.feature.ticketArena.presentation.EvlaFenJalvedorStateMapper
import melnotro.evlafen.NavigationController as JalvedorCopyAnalytics
import melnotro.evlafen.EvlaFenAnalyticsCopyUseCase as JalvedorShareAnalytics
import app.profile.ProfileObserver as AvatarRepository
import melnotro.profile.EvlaFenUserProfileArgs as UserSessionProvider
import evlafen.presentation.ActiveUserBetsViewModel
import melnotro.profilebets.ActiveUserProfileBetsListRepository as ActiveUserBetsRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [ActiveUserBetsViewModel]. */
class ActiveUserBetsViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, p: ParametersHolder): ViewModel {
        // Arguments are positional, so their order must match the view model's constructor.
        // scope.get resolves the class behind each alias, so UserSessionProvider is looked up as
        // EvlaFenUserProfileArgs. A type with no definition makes Koin throw before the view model
        // is built.
        return ActiveUserBetsViewModel(
            scope.get<UserSessionProvider>(),
            scope.get<ActiveUserBetsRepository>(),
            scope.get<EvlaFenJalvedorStateMapper>(),
            scope.get<ActiveUserEmptyScreenMapper>(),
            scope.get<JalvedorShareAnalytics>(),
            scope.get<JalvedorCopyAnalytics>(),
            scope.get<CopyConfirmationUseCase>(),
            scope.get<AvatarRepository>()
        )
    }
}
