/*
 * Builds a ReleaseVersionLoader for Koin through its no-argument constructor, leaving the scope
 * and parameters unused.
 */
package cz.pelvalin.fortuna.di

import app.home.ReleaseVersionLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [ReleaseVersionLoader]
 *
 */
class ReleaseVersionLoaderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        ReleaseVersionLoader()
}
