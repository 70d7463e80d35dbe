/*
 * Provides UfcStreamRepository, passing one dependency resolved from the scope by the
 * constructor's parameter type.
 */
package cz.pelvalin.fortuna.di

import app.home.UfcStreamRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LiveRepositoryDefinition : BeanDefinition<UfcStreamRepository> {

    override fun Scope.createInstance(parameterList: ParametersHolder) = UfcStreamRepository(
        get()
    )
}
