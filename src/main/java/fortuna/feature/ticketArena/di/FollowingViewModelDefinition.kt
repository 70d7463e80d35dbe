/*
 * Builds a FollowingViewModel in the same shape as the followers one: two caller parameters and
 * nine bindings resolved from the container.
 */
package fortuna.feature.ticketArena.di

import fortuna.feature.evlaFen.model.userProfile.UserProfileOrigins
import org.koin.core.parameter.ParametersHolder
import melnotro.evlafen.profile.FollowingViewModel
import org.koin.core.scope.Scope

internal object FollowingViewModelDefinition : (Scope, ParametersHolder) -> FollowingViewModel {
    /**
     * The String and UserProfileOrigins must come first and second in parametersOf. Each other
     * value is resolved by its constructor parameter's type, so two parameters of one type get the
     * same definition.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FollowingViewModel {
        return FollowingViewModel(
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
}
