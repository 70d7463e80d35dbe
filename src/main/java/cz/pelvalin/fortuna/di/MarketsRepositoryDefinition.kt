/*
 * Builds MarketsRepository from a match id that the caller supplies.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.MarketsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MarketsRepositoryDefinition : BeanDefinition<MarketsRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = MarketsRepository(
        matchId = parameterList.component1()
    )
}
