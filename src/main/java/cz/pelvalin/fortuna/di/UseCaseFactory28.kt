/*
 * Creates an EmptyStateHolder with no dependencies, a new one each time Koin resolves it.
 */
package cz.pelvalin.fortuna.di

import app.io.EmptyStateHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UseCaseFactory28 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = EmptyStateHolder()
}
