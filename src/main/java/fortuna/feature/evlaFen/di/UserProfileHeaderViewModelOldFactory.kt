/*
 * Builds a UserProfileHeaderViewModelOld from four scope lookups, fewer than the ten the New
 * header factory resolves.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelOld
import melnotro.userips.LoadUserIpsUseCase as ProfileJalvedorAnalytics
import app.dispatch.Localiser as StringProvider
import melnotro.profile.EvlaFenUserProfileArgs as UserSessionProvider
import melnotro.inspirations.MapInspirationsUseCase as FollowingRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [UserProfileHeaderViewModelOld]. */
class UserProfileHeaderViewModelOldFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // ProfileJalvedorAnalytics is LoadUserIpsUseCase. FollowingRepository is
        // MapInspirationsUseCase, the same class the leaderboard filter factory requests, and
        // whether both receive one instance depends on how that definition is declared.
        return UserProfileHeaderViewModelOld(
            scope.get<UserSessionProvider>(),
            scope.get<StringProvider>(),
            scope.get<FollowingRepository>(),
            scope.get<ProfileJalvedorAnalytics>()
        )
    }
}
