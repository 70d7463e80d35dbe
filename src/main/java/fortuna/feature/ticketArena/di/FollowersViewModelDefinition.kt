/*
 * Builds a FollowersViewModel from a String and a UserProfileOrigins that the caller passes, plus
 * nine container bindings, each typed by the constructor parameter at its position.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins
import org.koin.core.parameter.ParametersHolder
import melnotro.evlafen.profile.FollowersViewModel
import org.koin.core.scope.Scope

internal object FollowersViewModelDefinition : (Scope, ParametersHolder) -> FollowersViewModel {
    /**
     * Passing the two parameters in another order, or omitting one, makes elementAt fail when the
     * view model is created.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowersViewModel = FollowersViewModel(
        scope.get(),
        parametersHolder.elementAt(0, String::class),
        parametersHolder.elementAt(1, UserProfileOrigins::class),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
    )
}
