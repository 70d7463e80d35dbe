/*
 * Factory for NotificationSettingsViewModel. It takes a context, persisted data, a notification
 * wrapper and the user and translations repositories, each resolved by type from the Koin scope,
 * and it does not use the caller parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.viewmodel.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSettingsViewModelDefinition :
    Function2<Scope, ParametersHolder, NotificationSettingsViewModel> {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): NotificationSettingsViewModel {
        return NotificationSettingsViewModel(
            context = scope.get(),
            persistentData = scope.get(),
            notificationWrapper = scope.get(),
            userRepository = scope.get(),
            translationsRepository = scope.get(),
        )
    }
}
