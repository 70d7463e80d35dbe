/*
 * Supplies the Koin factory for BootstrapRepository. It resolves all six constructor dependencies
 * from the current scope by their declared parameter types, and none come from the call's
 * parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.BootstrapRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BootstrapRepositoryDefinition : BeanDefinition<BootstrapRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = BootstrapRepository(
        context = get(),
        persistentData = get(),
        eventStartDao = get(),
        translations = get(),
        configService = get(),
        sportsInitializer = get()
    )
}
