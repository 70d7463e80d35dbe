/*
 * Builds a LiveFilterConfig on top of the RemoteConfigRepository from the Koin scope, which is the
 * same dependency that SmartOddsConfigFactory passes to SmartOddsConfig.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.config.data.RemoteConfigRepository
import app.remoteconfig.LiveFilterConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveFilterConfigFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return LiveFilterConfig(
            p1.get<RemoteConfigRepository>()
        )
    }
}
