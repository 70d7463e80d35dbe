package cz.pelvalin.fortuna.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A Koin definition written as an object: Koin calls it as Scope.(ParametersHolder) -> T, which
 * hands over to createInstance in the resolving scope.
 */
interface BeanDefinition<T> : (Scope, ParametersHolder) -> T {
    fun Scope.createInstance(parameterList: ParametersHolder): T

    override fun invoke(scope: Scope, parameters: ParametersHolder): T = scope.createInstance(parameters)
}
