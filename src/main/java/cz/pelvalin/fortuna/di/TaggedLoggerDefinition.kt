/*
 * Provides the BrandRepository binding as a BrandResolver fixed to the literal "cz", and resolves
 * nothing from the scope.
 */
package cz.pelvalin.fortuna.di

import app.home.BrandResolver
import app.logging.BrandRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TaggedLoggerDefinition : BeanDefinition<BrandRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = BrandResolver(
        "cz"
    )
}
