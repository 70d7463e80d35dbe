/*
 * Provides the GetUrl binding as a FooterUrlProvider built from the Configuration resolved in the
 * Koin scope.
 */
package cz.pelvalin.fortuna.di

import app.home.FooterUrlProvider
import fortuna.core.config.data.Configuration
import melnotro.home.GetUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigurationHolderDefinition : BeanDefinition<GetUrl> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = FooterUrlProvider(
        get<Configuration>()
    )
}
