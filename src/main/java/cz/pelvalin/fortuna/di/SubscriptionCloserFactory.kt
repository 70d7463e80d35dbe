/*
 * Builds a SubscriptionCloser around the RemoteConfigSource resolved from the Koin scope, ignoring
 * parameters passed at resolution time.
 */
package cz.pelvalin.fortuna.di

import app.home.RemoteConfigSource
import app.io.SubscriptionCloser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionCloserFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return SubscriptionCloser(scope.get<RemoteConfigSource>())
    }

}
