/*
 * Builds a SubscriptionUseCase over the SubscriptionSource resolved from the Koin scope and
 * ignores any parameters given at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.home.SubscriptionSource
import melnotro.usecases.SubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionUseCaseFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return SubscriptionUseCase(scope.get<SubscriptionSource>())
    }

}
