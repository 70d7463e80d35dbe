package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.services.rest.service.JalvedorService
import cz.pelvalin.fortuna.usecases.LoadJalvedorSettingsLimitsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the limits use case from the scope's JalvedorService; parameters passed when resolving are
 * not read.
 */
class LoadJalvedorSettingsLimitsUseCaseFactory : Function2<Scope, ParametersHolder, LoadJalvedorSettingsLimitsUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoadJalvedorSettingsLimitsUseCase {
        val jalvedorService = scope.get<JalvedorService>()
        return LoadJalvedorSettingsLimitsUseCase(jalvedorService)
    }

}
