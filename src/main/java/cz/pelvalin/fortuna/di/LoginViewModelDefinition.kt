/*
 * Assembles a LoginViewModel from the scope on each invoke, joining the client REST service, user
 * repository, configuration, persisted data, notifications, biometric manager and user state
 * provider.
 */
package cz.pelvalin.fortuna.di

import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import cz.pelvalin.fortuna.model.notification.NotificationWrapper
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import fortuna.core.config.data.Configuration
import app.auth.UserStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginViewModelDefinition {
    /**
     * The parameters holder is unused; observeUserEventUseCase takes the UserStateProvider
     * binding, and any of the seven lookups throws if its type is unbound, leaving nothing
     * constructed.
     */
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // biometricManager is looked up as BiometricManager, so its binding must be registered
        // under exactly that type.
        return LoginViewModel(
            clientService = scope.get<ClientService>(),
            userRepository = scope.get<UserRepository>(),
            configuration = scope.get<Configuration>(),
            persistentData = scope.get<PersistentData>(),
            notificationWrapper = scope.get<NotificationWrapper>(),
            biometricManager = scope.get<BiometricManager>(),
            observeUserEventUseCase = scope.get<UserStateProvider>(),
        )
    }
}
