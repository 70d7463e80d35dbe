/*
 * Koin definition that builds a new AuthInterceptor.Provider on every call, without reading the
 * scope or parameters.
 */
package cz.pelvalin.fortuna.di

import melnotro.auth.AuthInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthProviderDefinition {
    fun createDefault(scope: Scope, params: ParametersHolder): AuthInterceptor.Provider =
        AuthInterceptor.Provider()
}
