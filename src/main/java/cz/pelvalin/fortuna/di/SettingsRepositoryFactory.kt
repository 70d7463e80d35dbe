package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.SettingsRepositoryImpl
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsLimitsUseCase
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsUserLimitsUseCase
import app.content.UserFlowAccessor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes the user flow accessor and both jalvedor limit use cases in constructor order. Nothing is
 * taken from parametersHolder.
 */
class SettingsRepositoryFactory : Function2<Scope, ParametersHolder, SettingsRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SettingsRepositoryImpl = SettingsRepositoryImpl(
        scope.get<UserFlowAccessor>(),
        scope.get<LoadJalvedorSettingsLimitsUseCase>(),
        scope.get<LoadJalvedorSettingsUserLimitsUseCase>()
    )
}
