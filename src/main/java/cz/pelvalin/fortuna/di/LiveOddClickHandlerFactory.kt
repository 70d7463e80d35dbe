/*
 * Assembles a LiveOddClickHandler for Koin from a LiveMarketInfoPreparer, the Navigation object
 * and the SmartOddsConfig, all resolved from the calling scope.
 */
package cz.pelvalin.fortuna.di

import app.auth.LiveMarketInfoPreparer
import app.auth.LiveOddClickHandler
import app.navigation.Navigation
import app.remoteconfig.SmartOddsConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LiveOddClickHandlerFactory : Function2<Scope, ParametersHolder, LiveOddClickHandler> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LiveOddClickHandler {
        // Resolving the preparer in turn needs whatever its own definition requires, such as the
        // Context, StringSupplier and HighlightText read by LiveMarketInfoPreparerFactory.
        val marketInfoPreparer = scope.get<LiveMarketInfoPreparer>()
        val navigator = scope.get<Navigation>()
        val smartOddsConfig = scope.get<SmartOddsConfig>()
        return LiveOddClickHandler(marketInfoPreparer, navigator, smartOddsConfig)
    }

}
