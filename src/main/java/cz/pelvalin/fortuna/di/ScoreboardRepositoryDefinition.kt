/*
 * Builds ScoreboardRepository from a config and the live service, each resolved from the Koin
 * scope by its parameter type.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.ScoreboardRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScoreboardRepositoryDefinition : BeanDefinition<ScoreboardRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = ScoreboardRepository(
        config = get(),
        liveService = get()
    )
}
