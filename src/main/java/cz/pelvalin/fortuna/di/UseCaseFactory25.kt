/*
 * Builds an EventByIdLoader from the scope's SubscriptionSource, the same dependency that
 * LiveEventLoader takes in UseCaseFactory13.
 */
package cz.pelvalin.fortuna.di

import app.io.EventByIdLoader
import org.koin.core.parameter.ParametersHolder
import app.home.SubscriptionSource
import org.koin.core.scope.Scope

object UseCaseFactory25 {
    fun create(
        scope: Scope,
        parameters: ParametersHolder,
    ) = EventByIdLoader(
        scope.get<SubscriptionSource>()
    )
}
