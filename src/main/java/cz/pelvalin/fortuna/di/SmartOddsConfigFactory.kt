/*
 * Builds a SmartOddsConfig from the RemoteConfigRepository resolved through the scope, which
 * mirrors LiveFilterConfigFactory, since it hands the same type to LiveFilterConfig.
 */
package cz.pelvalin.fortuna.di

import fortuna.core.config.data.RemoteConfigRepository
import app.remoteconfig.SmartOddsConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmartOddsConfigFactory : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): Any {
        return SmartOddsConfig(
            p1.get<RemoteConfigRepository>()
        )
    }
}
