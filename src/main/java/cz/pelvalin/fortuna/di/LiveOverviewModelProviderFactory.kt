/*
 * Creates a LiveOverviewModelProvider from the sport-change handler and then the live-event-change
 * handler, both resolved from the Koin scope; the parameters are unused.
 */
package cz.pelvalin.fortuna.di

import cz.pelvalin.fortuna.model.live.LiveOverviewModelProvider
import app.auth.LiveEventChangeHandler
import app.auth.SportChangeHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveOverviewModelProviderFactory : Function2<Scope, ParametersHolder, LiveOverviewModelProvider> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): LiveOverviewModelProvider = LiveOverviewModelProvider(
        scope.get<SportChangeHandler>(),
        scope.get<LiveEventChangeHandler>()
    )
}
