/*
 * Provides QuickNavigationRepository as QuickNavigationRepositoryImpl, whose only dependency is
 * the CMS service resolved from the scope; no call parameters are used.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.repository.QuickNavigationRepositoryImpl
import melnotro.home.QuickNavigationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuickNavigationRepositoryDefinition : BeanDefinition<QuickNavigationRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) =
        QuickNavigationRepositoryImpl(
            cmsService = get()
        )
}
