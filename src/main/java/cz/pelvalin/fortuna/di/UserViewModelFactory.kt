/*
 * Builds the user ViewModel from four dependencies resolved by type in a Koin scope, plus the
 * ConfigurationManager object.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel

import fortuna.core.inAppNotification.domain.ListenInAppNotificationUseCase

import app.content.UserFlowAccessor
import melnotro.currency.CurrencyFormatter
import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

/**
 * Creates the [UserViewModel] from the dependencies of the given scope.
 */
internal object UserViewModelFactory {
    /**
     * ConfigurationManager is passed as the object itself rather than looked up. Replacing it in a
     * Koin module therefore has no effect here. The Koin parameters are not read.
     */
    fun createUserViewModel(scope: Scope, params: ParametersHolder): UserViewModel =
        UserViewModel(
            scope.get<UserRepository>(),
            scope.get<UserFlowAccessor>(),
            scope.get<ListenInAppNotificationUseCase>(),
            scope.get<CurrencyFormatter>(),
            ConfigurationManager
        )
}
