/*
 * Builds a DefaultListLoader for Koin through its no-argument constructor, ignoring both the scope
 * and any parameters passed.
 */
package cz.pelvalin.fortuna.di

import app.home.DefaultListLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DI registrar of [DefaultListLoader]
 *
 */
class DefaultListLoaderFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = DefaultListLoader()
}
