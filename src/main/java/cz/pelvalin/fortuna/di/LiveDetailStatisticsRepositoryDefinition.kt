/*
 * Builds LiveDetailStatisticsRepository from the service and persistent data resolved from the
 * Koin scope. The named arguments keep the mapping independent of parameter order.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveDetailStatisticsRepositoryDefinition : BeanDefinition<LiveDetailStatisticsRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = LiveDetailStatisticsRepository(
        service = get(),
        persistentData = get()
    )
}
