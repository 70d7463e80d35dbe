package fortuna.feature.evlaFen.di

import androidx.lifecycle.ViewModel
import fortuna.feature.evlaFen.presentation.profile.UserProfileHeaderViewModelNew
import melnotro.avatar.AvatarRepository
import melnotro.avatar.AvatarUrlProvider
import melnotro.avatar.UpdateAvatarUseCase
import melnotro.featureflags.FeatureFlagProvider
import melnotro.profile.ProfileRepository
import melnotro.profile.ProfileStatsRepository
import melnotro.profile.ProfileUpdater
import melnotro.resources.StringProvider
import melnotro.session.UserSessionProvider
import app.content.UserFlowAccessor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin view model definition resolving the dependencies of [UserProfileHeaderViewModelNew]. */
class UserProfileHeaderViewModelNewFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The parameters holder is never read. Every value comes from the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // All ten lookups run on each creation. Whether a call returns a shared or a fresh
        // instance depends on how that type is bound in the module.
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
