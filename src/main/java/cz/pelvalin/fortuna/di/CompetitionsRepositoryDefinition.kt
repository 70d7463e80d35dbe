/*
 * Builds the competitions repository from a CMS service and the IO dispatcher.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.CompetitionsRepositoryImpl
import melnotro.coroutines.AppDispatchers
import melnotro.home.CompetitionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompetitionsRepositoryDefinition : BeanDefinition<CompetitionsRepository> {
    override fun Scope.createInstance(parameterList: ParametersHolder) = CompetitionsRepositoryImpl(
        ioDispatcher = get<AppDispatchers>().io,
        cmsService = get()
    )
}
