/*
 * Builds a LiveEventLoader from the scope's SubscriptionSource, the same dependency that
 * EventByIdLoader takes in UseCaseFactory25.
 */
package cz.pelvalin.fortuna.di

import app.io.LiveEventLoader
import org.koin.core.parameter.ParametersHolder
import app.home.SubscriptionSource
import org.koin.core.scope.Scope

object UseCaseFactory13 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = LiveEventLoader(
        scope.get<SubscriptionSource>()
    )
}
