package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsUserLimitsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same JalvedorService lookup as the limits factory, but this one builds the user-limits use case.
 */
class LoadJalvedorSettingsUserLimitsUseCaseFactory : Function2<Scope, ParametersHolder, LoadJalvedorSettingsUserLimitsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadJalvedorSettingsUserLimitsUseCase {
        val jalvedorService = scope.get<JalvedorService>()
        return LoadJalvedorSettingsUserLimitsUseCase(jalvedorService)
    }

}
