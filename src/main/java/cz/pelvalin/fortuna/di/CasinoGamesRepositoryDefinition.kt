/*
 * Builds CasinoGamesRepositoryImpl from two dependencies resolved from the scope, the CMS service
 * and the dispatcher holder, and ignores the call parameters.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.CasinoGamesRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CasinoGamesRepositoryDefinition : BeanDefinition<CasinoGamesRepositoryImpl> {
    override fun Scope.createInstance(parameterList: ParametersHolder) = CasinoGamesRepositoryImpl(
        cmsService = get(),
        appDispatchers = get()
    )
}
