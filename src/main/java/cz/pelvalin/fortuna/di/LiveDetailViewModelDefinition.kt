/*
 * Creates a LiveDetailViewModel by combining values supplied by the caller with collaborators from
 * the scope. The first four parameters carry the event id, the fixed-id flag, the notification key
 * and the configuration, and the rest are resolved by type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.LiveDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveDetailViewModelDefinition : Function2<Scope, ParametersHolder, LiveDetailViewModel> {
    /**
     * Parameters are read by position, so callers must pass an Int, a Boolean, a String and then
     * the configuration in exactly that order, or this lookup fails.
     */
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder) =
        LiveDetailViewModel(
            eventId = definitionParameters.component1<Int>(),
            useFixedId = definitionParameters.component2<Boolean>(),
            notificationKey = definitionParameters.component3<String>(),
            configuration = definitionParameters.component4(),
            keyboardRepository = scope.get(),
            topicRepository = scope.get(),
            loadScoreboard = scope.get(),
            observeScoreboardUpdates = scope.get(),
            unsubscribeScoreboard = scope.get(),
            loadUFCStreamData = scope.get(),
            launchLiveDetailCountdown = scope.get(),
            isUserLoggedUseCase = scope.get(),
        )
}
