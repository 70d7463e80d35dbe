/*
 * Produces a UserProfileHeaderViewModelNew for Koin by resolving ten dependencies from the
 * supplied scope. They are the profile arguments, localised strings, the remover, fetcher and
 * updater behind the profile aliases, user-flow access, persistent data, and three app.profile
 * types.
 */
package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelNew
import app.profile.ProfileObserver as AvatarRepository
import app.profile.HotUserConfig as AvatarUrlProvider
import app.profile.ProfileBrandSync as UpdateAvatarUseCase
import cz.pelvalin.fortuna.persistence.PersistentData as FeatureFlagProvider
import app.userprofile.EvlaFenUserProfileRemover as ProfileRepository
import app.userprofile.EvlaFenUserProfileFetcher as ProfileStatsRepository
import app.userprofile.EvlaFenUserProfileUpdater as ProfileUpdater
import app.dispatch.Localiser as StringProvider
import melnotro.profile.EvlaFenUserProfileArgs as UserSessionProvider
import app.content.UserFlowAccessor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [UserProfileHeaderViewModelNew]. */
class UserProfileHeaderViewModelNewFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // FeatureFlagProvider resolves to PersistentData and ProfileRepository to
        // EvlaFenUserProfileRemover, so module changes must target those classes.
        // UserFlowAccessor, the one import without an alias, is looked up under its own name. All
        // ten arguments are resolved before the constructor runs.
        return UserProfileHeaderViewModelNew(
            scope.get<UserSessionProvider>(),
            scope.get<StringProvider>(),
            scope.get<ProfileRepository>(),
            scope.get<ProfileStatsRepository>(),
            scope.get<UserFlowAccessor>(),
            scope.get<ProfileUpdater>(),
            scope.get<FeatureFlagProvider>(),
            scope.get<UpdateAvatarUseCase>(),
            scope.get<AvatarRepository>(),
            scope.get<AvatarUrlProvider>()
        )
    }
}
